/*
 * Models a region as a tree in which each CityListInfo may hold child districts of the same type.
 * changeData flattens the direct children into lighter CityItemModel entries and puts an extra
 * '全部' entry first that carries this region's name. Call it after districts is filled; until then
 * erjiList is null.
 */
package com.lanvezo.duanshipin.model;

import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表信息
 */

public class CityListInfo extends CommonModel {

    public String center;
    public String province;
    public String citycode;
    public String adcode;
    public String name;
    public String level;
    /**
     * Set to true only by the name-only constructor; otherwise false.
     */
    public boolean isNearBy = false;
    public List<CityListInfo> districts;
    public List<CityItemModel> erjiList;


    public CityListInfo(){}

    public CityListInfo(String name){
        isNearBy =true;
        this.name =name;
    }



    /**
     * Flat list entry. parentName is filled only for the '全部' entry, and distance is set only
     * through the two-argument constructor.
     */
    public static class CityItemModel{
        public String citycode;
        public String adcode;
        public String name;
        public String center;
        public String level;
        public String province;

        public boolean isNearBy = false;
        public String parentName = "";
        public int distance = 0;

        public CityItemModel(){}

        public CityItemModel(String name,int distance){
            isNearBy =true;
            this.name =name;
            this.distance =distance;
        }
    }

    /**
     * Each call builds a new list and drops earlier contents. When ListUtil.isEmpty reports
     * districts empty, the result is an empty list with no '全部' entry. For example, two districts
     * give three entries: '全部', then the two in their original order.
     */
    public void changeData(){
        erjiList = new ArrayList<>();
        if(!ListUtil.isEmpty(districts)){

            for(CityListInfo cityModel:districts) {
            CityItemModel model = new CityItemModel();
            model.citycode =cityModel.citycode;
            model.adcode =cityModel.adcode;
            model.name =cityModel.name;
            model.center =cityModel.center;
            model.level =cityModel.level;
            model.province =cityModel.province;
            model.isNearBy =cityModel.isNearBy;
            erjiList.add(model);
        }
            // Added after the loop but inserted at index 0, so it comes first. Only parentName and
            // name are set; the codes stay null.
            CityItemModel model = new CityItemModel();
            model.parentName =name;
            model.name ="全部";
            erjiList.add(0,model);
        }
    }
}
