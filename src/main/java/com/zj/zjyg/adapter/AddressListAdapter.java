/*
 * Binds a list of AddressModel delivery addresses to list rows and forwards each row's edit,
 * delete and set-default taps to an AddressActionListener, identified by row position. The list
 * given to the constructor or to setAddresses is held by reference and read on every getCount and
 * getView call. setAddresses swaps the list and asks the list view to redraw. Rows are recycled
 * through a view holder stored as the row's tag, so each getView call resets every text, image and
 * listener it uses.
 */
package com.zj.zjyg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.AddressModel;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Receives row actions as positions rather than addresses, so the caller must index into the
     * same list this adapter is showing.
     */
    AddressActionListener listener;

    private List<AddressModel> addresses;//收货地址列表

    public AddressListAdapter(Context context, List<AddressModel> addresses, AddressActionListener adaReceiver) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.addresses = addresses;
        this.listener = adaReceiver;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so an address's id changes when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddressViewHolder viewHolder = null;
        // A recycled row already carries the holder set as its tag below, so the findViewById
        // lookups run only once per inflated row.
        if (convertView != null) {
            viewHolder = (AddressViewHolder) convertView.getTag();
        } else {
            viewHolder = new AddressViewHolder();
            // Inflated with a null parent, so the row is not attached to the list here and the
            // list adds it itself.
            convertView = inflater.inflate(R.layout.takeout_adapter_address_info, null);
            viewHolder.statusImage = (ImageView) convertView.findViewById(R.id.img_addressInfo_adapter_status);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.txt_addressInfo_adapter_name);
            viewHolder.phoneText = (TextView) convertView.findViewById(R.id.txt_addressInfo_adapter_phone);
            viewHolder.addressText = (TextView) convertView.findViewById(R.id.txt_addressInfo_adapter_address);
            viewHolder.defaultText = (TextView) convertView.findViewById(R.id.default_address);
            viewHolder.editLayout = (LinearLayout) convertView.findViewById(R.id.edit_layout);
            viewHolder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.delete_layout);
            viewHolder.defaultLayout = (LinearLayout) convertView.findViewById(R.id.default_address_layout);
            convertView.setTag(viewHolder);
        }
        AddressModel address = addresses.get(position);

        viewHolder.nameText.setText(address.getContacter());//收货人名字
        viewHolder.phoneText.setText(address.getTel());//收货人电话

        // With main address "A" and detail "B" the text is "A,B"; with an empty or null main
        // address only the detail is shown.
        String addressTextContent = TextUtils.isEmpty(address.getMainAddress()) ? address.getAddress() : address.getMainAddress() + "," + address.getAddress();
        viewHolder.addressText.setText(addressTextContent);//收货地址

        // Only the value 1 marks the default address; any other value shows the unchecked box and
        // the set-as-default prompt.
        if (address.getIsDefault() == 1) {
            viewHolder.statusImage.setImageResource(R.mipmap.takeout_bg_checkbox_checked_green);
            viewHolder.defaultText.setText("默认地址");
        } else {
            viewHolder.statusImage.setImageResource(R.mipmap.takeout_bg_checkbox_normal);
            viewHolder.defaultText.setText("设置为默认地址");
        }

        // Listeners are replaced on every bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        viewHolder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEdit(position);
            }
        });

        viewHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(position);
            }
        });

        viewHolder.defaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSetDefault(position);
            }
        });


        return convertView;
    }


    /**
     * Keeps the new list by reference and redraws; later changes to that list show only after
     * another notifyDataSetChanged.
     */
    public void setAddresses(List<AddressModel> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    static class AddressViewHolder {
        ImageView statusImage;
        TextView nameText;//收货人名字
        TextView phoneText;//收货人电话
        TextView addressText;//收货地址
        TextView defaultText;
        LinearLayout editLayout;
        LinearLayout deleteLayout;
        LinearLayout defaultLayout;
    }

    /**
     * Row tap callbacks; each receives the row position within the adapter's current list.
     */
    public interface AddressActionListener {
        void onEdit(int i);

        void onDelete(int i);

        void onSetDefault(int i);
    }
}
