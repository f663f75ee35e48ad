/*
 * Shows an overlay picker that drills down from a root area through province, city, district and
 * street, loading each step's children from the area API. Two fields drive every load: cityCode
 * holds the name of the current parent area and level holds its level. getDataFromNet sends that
 * name, and handleAreas lists the districts of the response entry whose level matches. Tapping a
 * row calls selectArea with the row's level and name, which fills that tab, clears the tabs below
 * it and loads the next level, while tapping a tab steps back to its parent and reloads.
 */
package com.lanvezo.duanshipin.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import bestv.commonlibs.dialog.LoadingDialog;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.ListUtil;
import bestv.commonlibs.util.ToastUtil;
import bestv.commonlibs.util.UiUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.model.area.AreaModel;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class AreaView extends FrameLayout {
    /**
     * These are constant variables, which is what lets selectArea use them as switch case labels;
     * they are compared against AreaModel.level values from the response.
     */
    private final String countryLevel = "country";
    private final String provinceLevel = "province";
    private final String cityLevel = "city";
    private final String districtLevel = "district";
    private final String streetLevel = "street";

    private Context context = null;
    private View cancelButton;
    private View okButton;
    private TextView provinceView;
    private TextView cityView;
    private TextView districtView;
    private TextView streetView;
    private RecyclerView recyclerView;


    private OnSelectListener selectListener;
    private AreaAdapter adapter;


    public List<String> areaList = new ArrayList<>();
    /**
     * Holds an area name rather than a code: selectArea stores row names and tab texts here, and
     * getDataFromNet sends it as city_code.
     */
    private String cityCode = "中国";
    /**
     * Level of the area named by cityCode, not of the rows shown; handleAreas looks for the
     * response entry with this level.
     */
    private String level = countryLevel;
    /**
     * True when the last matching entry had no children or a street was picked; it lets OK report
     * a selection with empty trailing tabs.
     */
    boolean noDistricts = false;

    public AreaView(@NonNull Context context) {
        this(context, null);
    }

    public AreaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AreaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // With a null parent the inflated root's layout_ attributes are not applied; addView then
        // gives it this FrameLayout's default layout params.
        View itemView = View.inflate(context, R.layout.view_area, null);
        addView(itemView);

        // swallow clicks so they don't reach views underneath
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The empty area acts as a backdrop, so tapping outside the panel closes the picker.
        View emptyView = itemView.findViewById(R.id.empty_view);

        emptyView.setOnClickListener(v -> {
            hide();
        });
        cancelButton = itemView.findViewById(R.id.cancel);
        okButton = itemView.findViewById(R.id.ok);
        provinceView = (TextView) itemView.findViewById(R.id.sheng);
        cityView = (TextView) itemView.findViewById(R.id.shi);
        districtView = (TextView) itemView.findViewById(R.id.qu);
        streetView = (TextView) itemView.findViewById(R.id.jiedao);
        recyclerView = itemView.findViewById(R.id.recycler_view);


        cancelButton.setOnClickListener(v -> {
            hide();
        });
        // Tab clicks pass an empty code, so selectArea treats them as stepping back to that tab's
        // parent level rather than as a pick.
        provinceView.setOnClickListener(v -> {
            selectArea(provinceLevel, "");
        });

        cityView.setOnClickListener(v -> {
            selectArea(cityLevel, "");
        });

        districtView.setOnClickListener(v -> {
            selectArea(districtLevel, "");
        });

        streetView.setOnClickListener(v -> {
            selectArea(streetLevel, "");

        });

        // The picker hides on OK in every case, but the listener hears about it only when all four
        // tabs are filled or noDistricts is set. With noDistricts and only province A and city B
        // set, the empty parts still get their separators and the result is "A B  ".
        okButton.setOnClickListener(v -> {
            hide();
            if (selectListener != null) {
                String text1 = provinceView.getText().toString().trim();
                String text2 = cityView.getText().toString().trim();
                String text3 = districtView.getText().toString().trim();
                String text4 = streetView.getText().toString().trim();
                if (noDistricts) {
                    selectListener.onSelected(text1 + " " + text2 + " " + text3 + " " + text4);
                } else if (!TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2) && !TextUtils.isEmpty(text3) && !TextUtils.isEmpty(text4)) {
                    selectListener.onSelected(text1 + " " + text2 + " " + text3 + " " + text4);
                }
            }
        });

        adapter = new AreaAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The first load runs during construction, using the initial root name and country level.
        getDataFromNet();
    }


    /**
     * Shows the loading dialog, then queries the children of cityCode; the response and error
     * callbacks both dismiss the dialog. An empty cityCode, which happens when a tab is clicked
     * while the tab above it is empty, resets the query to the root.
     */
    public void getDataFromNet() {
        LoadingDialog.show(context);
        TreeMap<String, String> treeMap = new TreeMap<>();
        if (TextUtils.isEmpty(cityCode)) {
            cityCode = "中国";
            level = "country";
        }
        treeMap.put("city_code", cityCode);
        treeMap.put("subdistrict", "1");

        // The request runs on the io scheduler and results are observed on the main thread, so
        // handleAreas can update the adapter directly.
        ApiManager.retrofit.create(com.lanvezo.duanshipin.api.service.AreaApi.class)
                .queryArea(ApiManager.getJsonRequesrBody(treeMap)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object o) {
                        // Assumes the subscriber delivers the parsed body as a list of AreaModel.
                        List<AreaModel> areas = (List<AreaModel>) o;
                        handleAreas(areas);

                    }

                    public void handleAreas(List<AreaModel> areas) {
                        // falls back to the whole response when no entry matches the current level
                        List<AreaModel> districts = areas;
                        try {
                            // The loop does not stop at the first match, so if several entries
                            // share the level, the last one supplies the rows and sets
                            // noDistricts.
                            for (AreaModel city : areas) {
                                if (city.level.equals(level)) {
                                    districts = city.districts;
                                    if (ListUtil.isEmpty(districts)) {
                                        noDistricts = true;
                                    } else {
                                        noDistricts = false;
                                    }
                                }
                            }
                            // A null districts list is replaced by an empty one, so handleAreas
                            // never hands the adapter null.
                            adapter.setItems(districts != null ? districts : new ArrayList<AreaModel>());
                        } catch (Exception e) {

                        } finally {
                            // finally dismisses the dialog even when the loop throws, for example
                            // on an entry whose level is null.
                            LoadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onErrorResponse(Throwable throwable, CommonModel commonModel) {
                        LoadingDialog.dismiss();
                        ToastUtil.showToast("网络错误");
                    }
                });
    }

    /**
     * An empty code means a tab was clicked: the parent of that tab's level becomes the query,
     * that tab and every lower tab are cleared, and the list reloads. A non-empty code means a row
     * was picked, and that row becomes the new parent. For example, picking row X with level city
     * sets cityCode to X and level to city, shows X in the city tab, clears district and street,
     * and loads X's children.
     */
    private void selectArea(String level, String code) {
        if (TextUtils.isEmpty(code)) {
            // Clears the highlight because the list is about to be replaced; the field is private
            // to the inner adapter, but the enclosing class may access it.
            adapter.selectedPosition = -1;
            switch (level) {
                case provinceLevel:
                    cityCode = "中国";
                    this.level = countryLevel;
                    provinceView.setText("");
                    cityView.setText("");
                    districtView.setText("");
                    streetView.setText("");
                    getDataFromNet();
                    break;
                case cityLevel:
                    // The city tab lists the children of the province currently shown.
                    this.level = provinceLevel;
                    cityCode = provinceView.getText().toString();
                    cityView.setText("");
                    districtView.setText("");
                    streetView.setText("");
                    getDataFromNet();
                    break;
                case districtLevel:
                    cityCode = cityView.getText().toString();
                    this.level = cityLevel;
                    districtView.setText("");
                    streetView.setText("");
                    getDataFromNet();
                    break;
                case streetLevel:
                    cityCode = districtView.getText().toString();
                    this.level = districtLevel;
                    streetView.setText("");
                    getDataFromNet();
                    break;
                // Any other level falls back to the same reset as the province tab.
                default:
                    cityCode = "中国";
                    this.level = countryLevel;
                    provinceView.setText("");
                    cityView.setText("");
                    districtView.setText("");
                    streetView.setText("");
                    getDataFromNet();
                    break;
            }
        } else {
            // Assigned before the switch, so even a level outside the four cases changes the next
            // query.
            cityCode = code;
            this.level = level;

            switch (level) {
                case provinceLevel:
                    provinceView.setText(code);
                    cityView.setText("");
                    districtView.setText("");
                    streetView.setText("");
                    noDistricts = false;
                    getDataFromNet();
                    break;
                case cityLevel:
                    cityView.setText(code);
                    districtView.setText("");
                    streetView.setText("");
                    noDistricts = false;
                    getDataFromNet();
                    break;
                case districtLevel:
                    districtView.setText(code);
                    streetView.setText("");
                    noDistricts = false;
                    getDataFromNet();
                    break;
                // Street is the last level: nothing is loaded and the current list stays, which
                // lets the tapped row be highlighted.
                case streetLevel:
                    streetView.setText(code);
                    noDistricts = true;
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * show and hide only toggle visibility; tabs and list keep their state between openings.
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    public interface OnSelectListener {
        void onSelected(String selectedText);
    }

    /**
     * Lists the current level's areas and highlights at most one row, the picked street.
     */
    public class AreaAdapter extends RecyclerView.Adapter {
        /**
         * -1 means no row is highlighted; in this code only a street pick sets another value.
         */
        private int selectedPosition = -1;

        private List<AreaModel> items = new ArrayList<>();


        @Override
        public int getItemViewType(int position) {
            // All rows share one layout, so any fixed value works as the single view type.
            return 3;

        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            AreaItemHolder holder = (AreaItemHolder) viewHolder;
            bindHolder(holder, i);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return createHolder(viewGroup, viewType);
        }


        /**
         * Keeps the given list itself rather than a copy, and rebinds every row.
         */
        public void setItems(List<AreaModel> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }


        @NonNull
        public AreaItemHolder createHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View itemView = View.inflate(viewGroup.getContext(), R.layout.item_cate_left, null);
            return new AreaItemHolder(itemView);
        }

        public void bindHolder(@NonNull AreaItemHolder holder, int position) {
            holder.bind(items.get(position), position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        public class AreaItemHolder extends RecyclerView.ViewHolder {
            private final View selectedFlag01;
            private final View selectedFlag02;
            private final TextView nameView;


            public AreaItemHolder(View itemView) {
                super(itemView);
                selectedFlag01 = itemView.findViewById(R.id.selected_flag_01);
                selectedFlag02 = itemView.findViewById(R.id.selected_flag_02);
                nameView = itemView.findViewById(R.id.name);
                nameView.setGravity(Gravity.CENTER_VERTICAL);
                // Every row shows the first flag and hides the second, and bind never changes
                // them, so selection is shown only by text color.
                selectedFlag02.setVisibility(View.INVISIBLE);
                selectedFlag01.setVisibility(View.VISIBLE);
            }

            public void bind(AreaModel item, int position) {
                nameView.setText(item.name);
                if (selectedPosition == position) {
                    nameView.setTextColor(UiUtil.getColor(R.color.svideo_blue));
                } else {
                    nameView.setTextColor(UiUtil.getColor(R.color.custom_text_black));
                }

                // A new listener is set on each bind, capturing this row's item and its bind-time
                // position.
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // selectArea runs first and sets the outer level to the row's level, so
                        // the check below sees the picked level. Picking a street leaves level as
                        // street and no reload happens, so the row is highlighted. Any other pick
                        // starts a reload that will rebind the rows, so the highlight is cleared
                        // without a notify.
                        selectArea(item.level, item.name);
                        if (level.equals(streetLevel)) {
                            setSelectedPosition(position);
                        } else {
                            selectedPosition = -1;
                        }
                    }
                });
            }
        }
    }
}
