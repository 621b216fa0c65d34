/*
 * Bottom-sliding dialog that lists an item's name/value arguments. The constructor builds the
 * animated dialog and attaches an adapter over the given list. It makes the background close with
 * animation, lets the content panel swallow touches, and makes the button close with animation.
 * show opens only when the list has at least one entry, so a null or empty list puts nothing on
 * screen.
 */
package app.ui.shop;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.dialog.AnimDialog;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.GoodsArgument;

import java.util.List;

public class GoodsArgumentsDialog implements View.OnClickListener, AnimDialog.DialogCallback {

    AnimDialog dialog;
    private Context context;
    private List<GoodsArgument> arguments;
    private ListView listView;

    public GoodsArgumentsDialog(Context context, List<GoodsArgument> arguments) {

        this.arguments = arguments;
        this.context = context;
        if (dialog == null) {
            Animation animationEnter = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
            Animation animationOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom);
            dialog = new AnimDialog(context,
                    R.style.Theme_Dialog_Generic, animationEnter, animationOut);
            dialog.setDialogCallback(this);

            dialog.setContentView(R.layout.goods_arguments_view);
            dialog.findViewById(R.id.TransitionDialogBackground)
                    .setOnClickListener(new ArgumentsBackgroundClickListener(this));
            // Every touch on the content panel is consumed by ArgumentsTouchListener, so the panel
            // does no further handling of it.
            dialog.findViewById(R.id.content_layout)
                    .setOnTouchListener(new ArgumentsTouchListener(this));
            dialog.findViewById(R.id.button).setOnClickListener(this);

            listView = (ListView) dialog.findViewById(R.id.list_view);
            listView.setAdapter(new ArgumentAdapter(context, arguments));

        }


    }

    public void show() {
        // A null or empty argument list, or a dialog that is already visible, makes this a no-op.
        if (dialog != null && !dialog.isShowing() && arguments != null && arguments.size() > 0) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.button:
                hide();
                break;
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();

    }

    public void hide() {
        if (isShowing()) {
            dialog.dismissWithAnimation();
        }

    }

    @Override
    public boolean shouldIntercept() {
        return false;
    }

    @Override
    public void afterAnimationOut() {
        Log.i("lanxi", "showAfterAnimationOut");
    }

    /**
     * Adapter over the same list reference that the dialog received. Rows are rebuilt only when
     * the list view asks for them, since nothing here calls notifyDataSetChanged.
     */
    private class ArgumentAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        private List<GoodsArgument> arguments;

        public ArgumentAdapter(Context mContext, List<GoodsArgument> args) {
            inflater = LayoutInflater.from(mContext);
            this.arguments = args;
        }


        @Override
        public int getCount() {
            // A null list shows as zero rows instead of failing.
            return arguments == null ? 0 : arguments.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ArgumentViewHolder holder;
            // Row views are inflated once and then reused. The holder kept in the view's tag
            // avoids repeated findViewById lookups on recycled rows.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.layout_dailog_goods_arguments_item, null);
                holder = new ArgumentViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.valueView = (TextView) convertView.findViewById(R.id.value);
                convertView.setTag(holder);
            } else {
                holder = (ArgumentViewHolder) convertView.getTag();
            }
            // position is always below getCount, so the list is non-null here.
            GoodsArgument argument = arguments.get(position);
            holder.nameView.setText(argument.getName());
            holder.valueView.setText(argument.getValue());
            return convertView;
        }

    }

    /**
     * Cached name and value text views of one inflated row.
     */
    public static class ArgumentViewHolder {
        public TextView nameView;
        public TextView valueView;
    }
}
