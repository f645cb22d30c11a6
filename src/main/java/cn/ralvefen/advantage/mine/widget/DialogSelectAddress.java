/*
 * Three linked ListViews for picking a province, a city and a district. After show() builds the
 * lists, updateView() stores the provinces and fills the first list. Each fill checks row 0 and
 * cascades to the right, so choosing a province refills the cities and then the districts of its
 * first city. The choice is never cached in fields: province() and the confirm button read the
 * lists' checked positions each time, so the current answer lives in the ListViews themselves.
 */
package cn.ralvefen.advantage.mine.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.bean.City;
import cn.ralvefen.advantage.mine.bean.District;
import cn.ralvefen.advantage.mine.bean.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Region picker of the address form: three lists (province, city, district); choosing a province
 * or city refills the lists to its right, and "确定" hands the three chosen names to the listener.
 */
public class DialogSelectAddress extends Dialog {

    private ListView mProvinceList;
    private ListView mCityList;
    private ListView mDistrictList;
    /**
     * Stays empty until updateView runs; every list position indexes into it.
     */
    private List<Province> mProvinces = new ArrayList<>();
    private SelectAddressListener mListener;

    public interface SelectAddressListener {
        void selectAddress(String province, String city, String district);
    }

    public DialogSelectAddress(Activity activity) {
        super(activity, R.style.CommonDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_address);
        mProvinceList = (ListView) findViewById(R.id.lv_province);
        mCityList = (ListView) findViewById(R.id.lv_city);
        mDistrictList = (ListView) findViewById(R.id.lv_district);
        mProvinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showCities(position);
            }
        });
        mCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The province comes from the province list's checked row, not from this click.
                showDistricts(province().cities.get(position));
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three names are read from the checked rows at the moment of the tap, for
                // example province 1, city 0, district 2.
                City city = province().cities.get(mCityList.getCheckedItemPosition());
                District district = city.districts.get(mDistrictList.getCheckedItemPosition());
                // The listener must be set before the user confirms, since it is called with no
                // null check.
                mListener.selectAddress(province().name, city.name, district.name);
                dismiss();
            }
        });
    }

    /**
     * Must follow show(), which builds the lists. The first entry of each list starts chosen.
     */
    public void updateView(List<Province> provinces) {
        mProvinces = provinces;
        List<String> names = new ArrayList<>();
        for (Province province : provinces) {
            names.add(province.name);
        }
        fill(mProvinceList, names);
        // Needs at least one province, and the first province needs at least one city, or get(0)
        // throws.
        showCities(0);
    }

    public void setSelectAddressListener(SelectAddressListener listener) {
        mListener = listener;
    }

    private Province province() {
        return mProvinces.get(mProvinceList.getCheckedItemPosition());
    }

    private void showCities(int provincePosition) {
        List<String> names = new ArrayList<>();
        // Example: tapping province 2 lists its cities, shows the districts of its city 0, and
        // fill resets the checked row of both lists to 0.
        for (City city : mProvinces.get(provincePosition).cities) {
            names.add(city.name);
        }
        fill(mCityList, names);
        showDistricts(mProvinces.get(provincePosition).cities.get(0));
    }

    private void showDistricts(City city) {
        List<String> names = new ArrayList<>();
        for (District district : city.districts) {
            names.add(district.name);
        }
        fill(mDistrictList, names);
    }

    private void fill(ListView listView, List<String> names) {
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, names));
        // Checking row 0 on every fill resets a list's choice whenever its content changes, so an
        // old position left over from the previous province never points past the new list.
        listView.setItemChecked(0, true);
    }
}
