/*
 * Comment result event. Only the three-argument constructor sets comments and hasMore; the
 * status-only one leaves them at null and false.
 */
package app.shop2;

import com.zj.zjyg.bean.CommentModel;

import java.util.List;

import base.BaseResult;

public class ShopCommentResponse extends BaseResult {

    public List<CommentModel> comments;
    public boolean hasMore;

    public ShopCommentResponse(int resultStatus, List<CommentModel> comments, boolean hasMore) {
        super(resultStatus);
        this.comments = comments;
        this.hasMore = hasMore;
    }

    public ShopCommentResponse(int resultStatus) {
        super(resultStatus);
    }
}
