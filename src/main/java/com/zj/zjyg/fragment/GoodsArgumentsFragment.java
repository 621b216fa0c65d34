/*
 * A product-detail page that lists goods parameters as "name：value" rows and tells
 * DetailFooterPage whether it is scrolled to the top. Callers pass the list in with setArguments,
 * and the view is inflated in onCreateView. setToLoad builds the adapter the first time it runs,
 * so it needs onCreateView to have run and should follow setArguments. The adapter keeps the list
 * reference it got at creation, so a later setArguments call does not change what is shown.
 */
package com.zj.zjyg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseFragment;
import com.zj.zjyg.bean.GoodsArgument;
import com.zj.zjyg.view.detail.DetailFooterPage;

import java.util.List;

public class GoodsArgumentsFragment extends BaseFragment implements DetailFooterPage.LoadablePage {

    private ListView listView;

    private List<GoodsArgument> arguments;
    private ArgumentAdapter adapter;

    /**
     * This overloads Fragment's setArguments(Bundle) with a List parameter, so it only stores the
     * data and does not touch fragment arguments.
     */
    public void setArguments(List<GoodsArgument> arguments) {
        this.arguments = arguments;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goods_img, container, false);
        listView = (ListView) view.findViewById(R.id.list_view);
        return view;
    }

    @Override
    public void setToLoad() {
        // The null check makes loading happen once, however many times the footer page calls
        // setToLoad.
        if (adapter == null) {
            adapter = new ArgumentAdapter(getActivity(), arguments);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public boolean isAtTop() {
        // Returns true only when the first visible position is 0 and the first child's top is at
        // 0. For example, a first row scrolled up by 12 pixels has top -12 and gives false. With
        // no listView or no children, both values stay 0, so the result is true.
        int scrollY = 0;
        int firstVisibleItem = 0;
        View view = null;
        if (null != listView) {
            firstVisibleItem = listView.getFirstVisiblePosition();
            view = listView.getChildAt(0);
        }
        if (view != null) {
            scrollY = view.getTop();
        }
        if (firstVisibleItem == 0 && scrollY == 0) {
            return true;
        }
        return false;
    }

    private class ArgumentAdapter extends BaseAdapter {

        private List<GoodsArgument> arguments;

        private LayoutInflater inflater;

        public ArgumentAdapter(Context context, List<GoodsArgument> arguments) {
            this.inflater = LayoutInflater.from(context);
            this.arguments = arguments;
        }

        @Override
        public int getCount() {
            // A null list shows as zero rows instead of failing.
            return arguments == null ? 0 : arguments.size();
        }

        @Override
        public Object getItem(int i) {
            // Rows are not exposed through getItem. getView reads the list directly.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ArgumentViewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.layout_goods_arguments_item, null);
                holder = new ArgumentViewHolder();
                holder.label = (TextView) view.findViewById(R.id.argument);
                view.setTag(holder);
            } else {
                holder = (ArgumentViewHolder) view.getTag();
            }
            GoodsArgument argument = arguments.get(i);
            // Name and value are joined with a full-width colon, so name "Weight" and value "500g"
            // show as "Weight：500g".
            holder.label.setText(argument.getName() + "：" + argument.getValue());
            return view;
        }

    }

    /**
     * Cached in each row's tag so that findViewById runs only when a row view is first inflated
     * and not when it is recycled.
     */
    public static class ArgumentViewHolder {
        public TextView label;
    }

}
