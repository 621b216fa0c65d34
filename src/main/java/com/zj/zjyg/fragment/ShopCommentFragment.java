/*
 * Shows a shop's comments in a pull-up-to-load list with four filter tab buttons. The shop id
 * comes from the host activity's "id" extra. Requests are posted through requestManager as
 * ShopCommentRequest, and replies arrive in the Otto-subscribed dealShopCommentResponse, which
 * replaces or appends to one shared comments list. loadFirstPage restarts at page 1 and loadMore
 * steps pageNo forward. The tab and refresh listeners are built with this fragment.
 */
package com.zj.zjyg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.squareup.otto.Subscribe;
import com.zj.zjyg.R;
import com.zj.zjyg.adapter.CommentAdapter;
import com.zj.zjyg.base.BaseFragment;
import com.zj.zjyg.bean.CommentModel;
import com.zj.zjyg.view.pulltorefresh.ILoadingLayout;
import com.zj.zjyg.view.pulltorefresh.PullToRefreshBase;
import com.zj.zjyg.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.shop2.ShopCommentRequest;
import app.shop2.ShopCommentResponse;
import app.shop2.ShopController;

public class ShopCommentFragment extends BaseFragment {

    private PullToRefreshListView listView = null;
    Button tabButton1;
    Button tabButton2;
    Button tabButton3;
    Button tabButton4;

    private List<CommentModel> comments = null;
    /**
     * Page of the latest request. loadMore increments it before posting, so it stays advanced even
     * when that request fails.
     */
    int pageNo = 1;
    private CommentAdapter adapter = null;
    /**
     * Sent as comType with every request; it starts at "0".
     */
    String commentType = "0";
    /**
     * Set to true when loadMore posts and cleared on any reply; its value is also passed into the
     * ShopCommentRequest.
     */
    boolean loadingMore;
    String shopId;

    private ShopController commentPresenter;

    /**
     * Built when the fragment is constructed, before any view exists; one instance serves all four
     * tabs.
     */
    private View.OnClickListener tabClickListener = new CommentTabClickListener(this);
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shop_comment, null);
        // The id must be read here, because onActivityCreated then calls loadFirstPage, which puts
        // it into the request.
        shopId = getActivity().getIntent().getStringExtra("id");

        listView = (PullToRefreshListView)view.findViewById(R.id.mListView);
        tabButton1 = (Button)view.findViewById(R.id.button1);
        tabButton2 = (Button)view.findViewById(R.id.button2);
        tabButton3 = (Button)view.findViewById(R.id.button3);
        tabButton4 =  (Button)view.findViewById(R.id.button4);
        tabButton1.setOnClickListener(tabClickListener);
        tabButton2.setOnClickListener(tabClickListener);
        tabButton3.setOnClickListener(tabClickListener);
        tabButton4.setOnClickListener(tabClickListener);

        comments = new ArrayList<CommentModel>();
        //初始化上拉加载监听
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        ILoadingLayout endLabels = listView.getLoadingLayout(false, true);
        endLabels.setPullLabel("上拉加载更多...");// 刚拉动时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开载入...");
        endLabels.setLoadingDrawable(getResources().getDrawable(R.mipmap.load_more_img));
        listView.setOnRefreshListener(new ShopCommentRefreshListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        commentPresenter =  new ShopController(eventBus,requestManager,getActivity());
        //申请评论数据
        loadFirstPage();

    }

    @Subscribe
    public void dealShopCommentResponse(ShopCommentResponse response) {
        // The refresh indicator is stopped and a new load allowed for every response, including
        // failures.
        listView.onRefreshComplete();
        loadingMore = false;
        // Replies other than status 200 leave the list as it is. A reply whose hasMore is false
        // clears the comments first, so it replaces the list; one with hasMore true adds to it.
        if(response.status == 200) {
            if(!response.hasMore){
                comments.clear();
            }
            if(response.comments != null && response.comments.size()>0) {
                comments.addAll(response.comments);
            }

            // The adapter is built once over the shared comments list, and transcript mode is
            // disabled then so new rows no longer auto-scroll the list.
            if(adapter == null) {
                adapter = new CommentAdapter(getActivity(),comments);
                listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                listView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
    }

    final void loadMore() {
        loadingMore = true;
        pageNo++;
        Map<String, String> params = new HashMap<String, String>();
        params.put("sellerId", shopId);
        params.put("comType", commentType);
        params.put("pageNo", String.valueOf(pageNo));
        ShopCommentRequest shopCommentRequest = new ShopCommentRequest(params,loadingMore);
        requestManager.post(shopCommentRequest);
    }

    /**
     * Resets pageNo to 1 and posts with false as the paging flag; loadingMore is not changed here.
     */
    public void loadFirstPage() {
        pageNo = 1;
        Map<String, String> params = new HashMap<String, String>();
        params.put("sellerId", shopId);
        params.put("comType", commentType);
        params.put("pageNo", String.valueOf(pageNo));

        ShopCommentRequest shopCommentRequest = new ShopCommentRequest(params,false);
        requestManager.post(shopCommentRequest);
    }
}
