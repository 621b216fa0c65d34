/*
 * Outcome of the category call. Unlike the order events it carries no message, and categories and
 * categoryId are set only for code 200.
 */
package app.shop;

import com.zj.zjyg.bean.SortModel;

import java.util.List;

import base.BaseResult;

public class CategoryResponse extends BaseResult {
    public List<SortModel> categories;
    public String categoryId;

    public CategoryResponse(int code, String categoryId, List<SortModel> categories){
        super(code);
        this.categoryId = categoryId;
        this.categories = categories;
    }

    public CategoryResponse(int code){
        super(code);
    }
}
