/*
 * Bus event for the category list. Only params are sent, and categoryId is carried back in the
 * response.
 */
package app.shop;

import java.util.Map;

import base.BaseRequest;

public class CategoryRequest extends BaseRequest {
    public String categoryId;

    public CategoryRequest(Map<String, String> params, String categoryId){
        super(params);
        this.categoryId = categoryId;
    }
}
