package com.zj.zjyg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.SortModel;

import java.util.List;

/**
 * Adapter for a drop-down sort or filter menu, backed by a list or an array depending on the
 * constructor. Only one of the two is set. A row is highlighted when its name equals selectedName,
 * not by its index. Each name text carries its position as a tag and shares one
 * SortMenuClickListener. That listener writes selectedIndex, calls selectItem and then notifies
 * menuListener.
 */
public class SortMenuAdapter extends ArrayAdapter<SortModel> {
    private List<SortModel> models;
    private SortModel[] modelArray;
    private Context context;
    private View.OnClickListener itemClickListener;
    /**
     * Package-private so SortMenuClickListener can forward clicks to it.
     */
    OnMenuItemClickListener menuListener;
    /**
     * Package-private; SortMenuClickListener writes it before calling selectItem.
     */
    int selectedIndex = 0;
    private Drawable selectedBackground;
    private int normalBackgroundRes;
    private float textSize;
    /**
     * Highlighting compares names, so every row whose name matches is highlighted. While the value
     * is empty, only rows with an empty name match.
     */
    private String selectedName = "";
    /**
     * Used as both the placeholder and the error image for every icon load.
     */
    private int loadingPlaceholder = R.mipmap.loading_ios;

    public SortMenuAdapter(Context context, List<SortModel> list, int selectedDraw, int normDraw) {
        super(context, R.string.no_data, list);
        this.context = context;
        this.models = list;
        // The selected background is resolved once here, while the normal one is resolved from its
        // resource id on each bind.
        this.selectedBackground = context.getResources().getDrawable(selectedDraw);
        this.normalBackgroundRes = normDraw;
        this.initClickListener();
    }

    public SortMenuAdapter(Context context, SortModel[] strArray, int selectedDraw, int normDraw) {
        super(context, R.string.no_data, strArray);
        this.context = context;
        this.modelArray = strArray;
        this.selectedBackground = context.getResources().getDrawable(selectedDraw);
        this.normalBackgroundRes = normDraw;
        this.initClickListener();
    }

    private void initClickListener() {
        this.itemClickListener = new SortMenuClickListener(this);
    }

    /**
     * Checks the list first, then the array. An index past the end leaves the selection unchanged
     * and skips the redraw. A negative index is not guarded against.
     */
    public void selectItem(int index) {
        if (this.models != null && index < this.models.size()) {
            this.selectedIndex = index;
            this.selectedName = this.models.get(index).getName();
            notifyDataSetChanged();
        } else {
            if (this.modelArray != null && index < this.modelArray.length) {
                this.selectedIndex = index;
                this.selectedName = this.modelArray[index].getName();
                notifyDataSetChanged();
            }
        }
    }

    public void updateSelection(int index) {
        // Unlike selectItem, the index is stored even when out of range, and no redraw is
        // requested, so the caller must refresh.
        this.selectedIndex = index;
        if (this.models != null && index < this.models.size()) {
            this.selectedName = this.models.get(index).getName();
        } else {
            if (this.modelArray != null && index < this.modelArray.length) {
                this.selectedName = this.modelArray[index].getName();
            }
        }
    }

    public int getSelectedIndex() {
        // Returns -1 when the stored index is past the end of whichever backing store is present.
        if (modelArray != null && selectedIndex < modelArray.length) {
            return selectedIndex;
        } else if (models != null && selectedIndex < models.size()) {
            return selectedIndex;
        }
        return -1;
    }

    public void setTextSize(float sp) {
        this.textSize = sp;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.menu_item, parent, false);
            holder = new MenuViewHolder();
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.ico_UP);
            holder.normalIcon = (ImageView) convertView.findViewById(R.id.ico_DOWN);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_MENU);
            holder.itemLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_menu);
            // Keyed tags let the holder and the position share one view. Android requires tag keys
            // to be resource ids.
            convertView.setTag(R.id.tag_first, holder);// 设置第一层tag
        } else {
            holder = (MenuViewHolder) convertView.getTag(R.id.tag_first);
        }

        convertView.setTag(R.id.tag_second, position);// 设置第二层tag
        // The position on the name text is what SortMenuClickListener parses to learn which row
        // was clicked.
        holder.nameText.setTag(position);
        String name = "";
        SortModel model = null;
        // When the list is present the array is ignored. A position past the end leaves model null
        // and name empty.
        if (models != null) {
            if (position < models.size()) {
                model = models.get(position);
                name = model.getName();
            }
        } else {
            if (modelArray != null && position < modelArray.length) {
                model = modelArray[position];
                name = model.getName();
            }
        }
        String imageUrl = model == null ? null : model.getImg_r();
        // Any name containing "不限" is shown as just "不限". The highlight check below still compares
        // the full name.
        if (name.contains("不限")) {
            holder.nameText.setText("不限");
        } else {
            holder.nameText.setText(name);
        }

        // textSize stays 0 until setTextSize is called.
        holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        if (this.selectedName != null && this.selectedName.equals(name)) {
            holder.normalIcon.setVisibility(View.GONE);
            holder.selectedIcon.setVisibility(View.VISIBLE);
            // The selected row loads the model's image into the selected icon and uses red text;
            // the other branch loads the same URL into the normal icon.
            Picasso.with(getContext()).load(imageUrl)
                    .placeholder(loadingPlaceholder).error(loadingPlaceholder)
                    .into(holder.selectedIcon);
            holder.nameText.setTextColor(Color.rgb(254, 77, 61));
            holder.itemLayout.setBackgroundDrawable(this.selectedBackground);
        } else {
            holder.normalIcon.setVisibility(View.VISIBLE);
            holder.selectedIcon.setVisibility(View.GONE);
            holder.nameText.setTextColor(Color.rgb(0, 0, 0));
            Picasso.with(getContext()).load(imageUrl)
                    .placeholder(loadingPlaceholder).error(loadingPlaceholder)
                    .into(holder.normalIcon);
            holder.itemLayout.setBackgroundDrawable(this.context.getResources().getDrawable(normalBackgroundRes));
        }

        // Padding is given in pixels, not dp.
        holder.nameText.setPadding(20, 0, 0, 0);
        // 为每个item都设置上点击事件
        holder.nameText.setOnClickListener(itemClickListener);
        return convertView;
    }

    public void setMenuListener(OnMenuItemClickListener listener) {
        this.menuListener = listener;
    }

    public interface OnMenuItemClickListener {
        public void onMenuItemClick(View view, int position);
    }

    static class MenuViewHolder {
        ImageView selectedIcon;
        ImageView normalIcon;
        TextView nameText;
        LinearLayout itemLayout;
    }
}
