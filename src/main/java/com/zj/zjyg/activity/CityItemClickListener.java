/*
 * Opens the place search screen for the tapped city with its name and code, and waits for a result
 * under request code 1.
 */
package com.zj.zjyg.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final SelectCityActivity activity;

    CityItemClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tapped row's position is used as an index into the activity's cities list.
        SelectCityActivity.City city = (SelectCityActivity.City) activity.cities.get(position);
        Intent intent = new Intent(activity, SearchPlaceActivity.class);
        intent.putExtra("current_city", city.name);
        intent.putExtra("city_code", city.code);
        activity.startActivityForResult(intent, 1);
    }
}
