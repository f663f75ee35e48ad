/*
 * Shows a map centered on the position stored in LocationUtil, marks that position, and overlays
 * markers for nearby videos and nearby organizations in the area currently visible. onCreate
 * builds the views and the map, then a posted call to locate draws the location marker. Each
 * redraw of that marker calls loadNearbyData, which sends two independent requests and redraws one
 * marker set from each response. Marker icons are made from inflated layouts once Glide delivers
 * each image, and each icon marker carries a MarkerTag whose type and index route a click to the
 * video list or to the publisher page.
 */
package com.lanvezo.duanshipin.ui.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.ListUtil;
import bestv.commonlibs.util.UiUtil;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.b.c.MapService;
import com.lanvezo.duanshipin.b.f.UserUrls;
import com.lanvezo.duanshipin.api.VideoUrls;
import com.lanvezo.duanshipin.model.NearbyGeometryInfo;
import com.lanvezo.duanshipin.model.NearbyGeometryModel;
import com.lanvezo.duanshipin.model.VideoListModel;
import com.lanvezo.duanshipin.ui.DesignatVideoListActivity;
import com.lanvezo.duanshipin.ui.MainActivity;
import com.lanvezo.duanshipin.ui.publisher.PublisherActivity;
import com.lanvezo.duanshipin.ui.splash.LocationUtil;
import com.lanvezo.duanshipin.util.BitmapUtil;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;
import com.lanvezo.duanshipin.view.AvaterView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity registers itself as the map's camera listener in initMap, but both camera callbacks
 * at the end of the class are empty.
 */
public class NearbyMapActivity extends BaseActivity implements AMap.OnCameraChangeListener {
    private String className = "NearbyMapActivity";

    private ImageView resetLoc;
    private Button btnRefresh;
    private ImageView btnBackHome;
    private ImageView btnCityList;

    private AMap aMap;
    private MapView mapView;
    private FrameLayout mapContainer;
    /**
     * Marker for the user's position, kept so showLocationMarker can remove the previous one
     * before adding another, which leaves at most one on the map.
     */
    private Marker marker;
    private Context context;
    /**
     * Latest video response. A click on a video marker passes this model to the video list, so it
     * is replaced in onVideoListLoaded just before the video markers are redrawn.
     */
    private VideoListModel videoListModel;
    /**
     * Latest organization response. Its data list is indexed by the marker tag to get the id for
     * PublisherActivity. It is set here and again in initViews, so it is non-null before any
     * response arrives.
     */
    private NearbyGeometryInfo nearbyGeometryInfo = new NearbyGeometryInfo();
    /**
     * Markers currently drawn for each kind, kept so the next redraw can take them off the map.
     */
    private List<Marker> videoMarkers = new ArrayList<Marker>();
    private List<Marker> enterpriseMarkers = new ArrayList<Marker>();


    /**
     * No extras are passed, because the map position comes from LocationUtil's static fields.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, NearbyMapActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_nearbymap);
        // initViews must run first because it sets mapContainer and context, which initMap and the
        // marker callbacks use.
        initViews();
        initMap(savedInstanceState);
    }

    private void initViews() {
        mapContainer = (FrameLayout) findViewById(R.id.mapview_root);
        resetLoc = (ImageView) findViewById(R.id.reset_loc);
        // The activity itself, used by click handlers, Glide loads, layout inflation and the
        // launched screens.
        context = this;
        videoListModel = new VideoListModel();
        nearbyGeometryInfo = new NearbyGeometryInfo();

        resetLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // false asks LocationUtil for a fresh fix before redrawing, unlike the first call
                // made from initMap.
                locate(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        btnRefresh = (Button) findViewById(R.id.btn_refresh);
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reloads around the current map center and visible radius without moving the
                // camera, so panning and then refreshing covers the new area.
                loadNearbyData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        btnBackHome = (ImageView) findViewById(R.id.btn_back_home);
        btnBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, MainActivity.class);
                // With CLEAR_TOP, if MainActivity is already in the task, the activities above it
                // are finished, including this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        btnCityList = (ImageView) findViewById(R.id.btn_city_list);
        btnCityList.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, CityListActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initMap(Bundle savedInstanceState) {
        // The camera starts at zoom 18 on the stored coordinates. showLocationMarker later moves
        // it to zoom 18.5.
        LatLng center = new LatLng(LocationUtil.latitude, LocationUtil.longitude);
        AMapOptions aMapOptions = new AMapOptions();
        CameraPosition cameraPosition = new CameraPosition(center, 18, 0, 0);
        aMapOptions.camera(cameraPosition);

        mapView = new MapView(this, aMapOptions);
        // The MapView receives onCreate with the saved state before getMap is used. The other
        // lifecycle calls are forwarded at the end of the class.
        mapView.onCreate(savedInstanceState);
        mapContainer.addView(mapView);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setOnCameraChangeListener(this);

        // The zoom buttons and the built-in my-location layer are turned off, because the position
        // is shown by the custom marker instead.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(false);

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {

            }
        });
        AMap aMap = mapView.getMap();
        aMap.getCameraPosition();
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }
        });
        // Posting defers the first locate until the map view, just added to the container, has its
        // queued work run. This means the camera move and the radius query act on a map that is
        // already in the layout.
        mapView.post(new Runnable() {
            @Override
            public void run() {
                locate(true);
            }
        });
    }

    /**
     * 定位
     *
     * @param isInit 是否是初始化
     */
    private void locate(boolean isInit) {
        // On the first call the coordinates already stored in LocationUtil are used, and no new
        // location request is made.
        if (isInit) {
            showLocationMarker();
        } else {
            // Both callbacks ignore their arguments and read LocationUtil's static fields, so
            // after a failure the marker is redrawn at the previously stored position.
            LocationUtil.requestLocation(new LocationUtil.LocationCallback() {
                @Override
                public void onLocated(double latitude, double longitude, String city, String district) {
                    showLocationMarker();
                }

                @Override
                public void onLocationFailed(String error) {
                    showLocationMarker();
                }
            });
        }
    }

    private void showLocationMarker() {
        // Removing the old marker first keeps only one location marker after repeated locates.
        if (marker != null)
            marker.remove();
        aMap = mapView.getMap();
        LatLng pos = new LatLng(LocationUtil.latitude, LocationUtil.longitude);
        // moveCamera applies the zoom of 18.5 immediately and before loadNearbyData, so the center
        // and radius sent with the requests come from this camera.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pos, 18.5f));
        View view = View.inflate(this, R.layout.view_location, null);
        // An anchor of (0.5, 1) places the bottom-center of the icon on the position. The icon is
        // a bitmap snapshot of the inflated view_location layout.
        MarkerOptions markerOptions = new MarkerOptions().anchor(0.5F, 1F).position(pos).icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.viewToBitmap(view)));
        marker = aMap.addMarker(markerOptions);

        // Every redraw of the location marker also refreshes both nearby marker sets.
        loadNearbyData();
    }

    private void loadNearbyData() {
        // The center and radius come from the map's current camera, not from the user's position,
        // so the query matches the visible area. Both requests are subscribed right away, and
        // their responses can arrive in either order.
        LatLng mapCenter = LocationUtil.mapCenter(mapView);
        //先请求视频列表、在请求机构
        ApiManager.retrofit.create(MapService.class)
                .fetchGeometryByUrl(UserUrls.getRadiusVideosUrl(LocationUtil.visibleRadius(aMap) + "", "" + mapCenter.latitude, "" + mapCenter.longitude))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    // observeOn delivers this on the main thread, so the map markers can be
                    // changed directly. The body is cast to VideoListModel.
                    @Override
                    public void onResponse(Object body) {
                        VideoListModel videoListInfo = (VideoListModel) body;
                        onVideoListLoaded(videoListInfo);
                    }

                    public void onVideoListLoaded(VideoListModel videoListInfo) {
                        // The field is replaced before drawing because both drawVideoMarkers and
                        // the click handler read it.
                        videoListModel = videoListInfo;
                        drawVideoMarkers();
                    }

                    @Override
                    public void onErrorResponse(Throwable tx, CommonModel errorInfo) {
                        // On failure only a log line is written, and the previous model and video
                        // markers stay on the map.
                        Log.e(TAG, "sss getNearbyVideo e= " + tx);
                    }
                });

        // This request is sent at the same time as the video request, not after its response, so
        // the two marker sets can finish in either order.
        ApiManager.retrofit.create(MapService.class)
                .getNearbyEnterprises(LocationUtil.visibleRadius(aMap), mapCenter.latitude, mapCenter.longitude, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object body) {
                        NearbyGeometryInfo geometryInfo = (NearbyGeometryInfo) body;
                        onGeometryLoaded(geometryInfo);
                    }

                    public void onGeometryLoaded(NearbyGeometryInfo geometries) {
                        // The field is replaced before drawEnterpriseMarkers, which reads it, and
                        // before any click that indexes into it.
                        nearbyGeometryInfo = geometries;
                        drawEnterpriseMarkers();
                    }

                    @Override
                    public void onErrorResponse(Throwable tx, CommonModel errorInfo) {
                        Log.e(TAG, "sss getNearbyEnterprise e= " + tx);
                    }
                });

        // A new listener is created and set on every load. It reads the fields at click time, so
        // it always sees the latest responses.
        AMap.OnMarkerClickListener markerClick = new AMap.OnMarkerClickListener() {
            @Override
            /**
             * tag:object 携带数据，用作Marker标记
             */
            public boolean onMarkerClick(Marker clickedMarker) {
                Object tag = clickedMarker.getObject();
                Log.e("sss ", "sss onMarkerClick marker=" + tag);
                // The location marker has no object set, so tmp is null for it and the click does
                // nothing here.
                MarkerTag tmp = (MarkerTag) tag;
                if (tmp != null) {
                    Log.e("sss ", "sss onMarkerClick tmp=" + tmp.type);
                    // For type 0, needShowLoc, pageNum and requestUrl are overwritten on the
                    // shared response model. The whole model is then passed on, starting at the
                    // tapped video's position in the full list.
                    if (tmp.type == 0) {
                        videoListModel.needShowLoc = false;
                        videoListModel.currentPostion = tmp.index;
                        videoListModel.pageNum = 1;
                        videoListModel.requestUrl = VideoUrls.getRadiusUrl10();
                        DesignatVideoListActivity.start(context, videoListModel);
                    } else if (tmp.type == 1) {
                        // For type 1, the tag index selects the organization in the latest
                        // response, and its id opens the publisher page.
                        PublisherActivity.startForPublisher(context, nearbyGeometryInfo.data.get(tmp.index).getId());
                    }
                }
                // Returning false leaves the map's own marker-click handling to run as well.
                return false;
            }
        };
        aMap.setOnMarkerClickListener(markerClick);
    }

    /**
     * Stored as each icon marker's object. index points into the full response list, not into the
     * reduced list that is drawn for videos.
     */
    private class MarkerTag {
        public int type;//1，机构标记 0，视频标记
        public int index;//机构列表或视频列表对应的index
    }

    private void drawVideoMarkers() {
        // Old markers are removed before the list is replaced. The fresh list then collects the
        // markers that the image callbacks add.
        if (!ListUtil.isEmpty(videoMarkers)) {
            for (Marker marker : videoMarkers) {
                marker.remove();
            }
        }
        videoMarkers = new ArrayList<>();
        // A null or empty response leaves the map with no video markers.
        if (videoListModel == null)
            return;
        List<AlivcVideoInfo.Video> videoInfo = videoListModel.data;

        if (ListUtil.isEmpty(videoInfo))
            return;
        List<AlivcVideoInfo.Video> realVideoList = new ArrayList<>();

        for (AlivcVideoInfo.Video video : videoInfo) {
            // mergedCount starts at 1 for the video itself and grows when nearby later videos are
            // folded into it.
            video.mergedCount = 1;

            if (realVideoList.size() == 0) {
                realVideoList.add(video);
            } else {
                LatLng curPos = video.getLatLng();
                boolean canDisplay = true;
                for (AlivcVideoInfo.Video info : realVideoList) {
                    // This is a greedy, in-order pass. Each video is compared with the kept videos
                    // and folded into the first one inside the 80dp/130dp pixel limits at the
                    // current zoom. Example: A is kept; B lies close to A, so A.mergedCount
                    // becomes 2 and B is not drawn; C lies far from A, so C is kept; D lies close
                    // to both A and C and is counted only on A.
                    if (LocationUtil.isWithinPixels(aMap, curPos, info.getLatLng(), UiUtil.dp2px(80), UiUtil.dp2px(130))) {
                        canDisplay = false;
                        info.mergedCount++;
                        break;
                    }
                }
                if (canDisplay) {
                    realVideoList.add(video);
                }
            }
        }

        // Glide loads asynchronously, so markers appear as their covers arrive, in any order.
        for (AlivcVideoInfo.Video videoItem : realVideoList) {
            try {
                // If starting a load throws, that item gets no marker and the loop continues.
                Glide.with(context).asBitmap().load(videoItem.getCoverUrl()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        View itemView = LayoutInflater.from(context).inflate(R.layout.item_video, null);
                        ImageView imgMapVideo = (ImageView) itemView.findViewById(R.id.img_map_video);
                        TextView videoName = (TextView) itemView.findViewById(R.id.video_name);
                        TextView videoMore = (TextView) itemView.findViewById(R.id.video_more);
                        TextView user = (TextView) itemView.findViewById(R.id.video_user_name);
                        TextView distance = (TextView) itemView.findViewById(R.id.distance);
                        videoName.setText(videoItem.getTitle());
                        // A count is shown only for merged groups. For example, a video that
                        // absorbed two neighbors shows 3.
                        if (videoItem.mergedCount > 1) {
                            videoMore.setVisibility(View.VISIBLE);
                            videoMore.setText("" + videoItem.mergedCount);
                        } else {
                            videoMore.setVisibility(View.GONE);
                        }

                        String userNick = "";
                        AlivcVideoInfo.PostUser postUser = videoItem.getPostUser();
                        if (postUser != null) {
                            userNick = postUser.getName();
                        }
                        user.setText(userNick);
                        LatLng videoPos = videoItem.getLatLng();
                        // The distance is measured from the user's stored position, not from the
                        // map center, and is prefixed with "<".
                        distance.setText("<" + LocationUtil.formatDistance(videoItem.getLatLng(), new LatLng(LocationUtil.latitude, LocationUtil.longitude)));

                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(videoPos);
                        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                        roundedBitmapDrawable.setCornerRadius(25);
                        imgMapVideo.setImageDrawable(roundedBitmapDrawable);
                        // fromView snapshots the layout as it is at this point, so the cover and
                        // texts must be set before this line.
                        markerOptions.icon(BitmapDescriptorFactory.fromView(itemView));
                        Marker marker = aMap.addMarker(markerOptions);
                        MarkerTag tag = new MarkerTag();
                        tag.type = 0;
                        // indexOf gives the first equal element's position in the full response
                        // list. The click handler uses that position as the starting video.
                        tag.index = videoInfo.indexOf(videoItem);
                        marker.setObject(tag);
                        videoMarkers.add(marker);
                    }
                });
            } catch (Exception e) {
            }

        }
    }

    /**
     * Organizations are not merged, so each item in the response gets its own marker once its
     * avatar loads.
     */
    private void drawEnterpriseMarkers() {
        if (!ListUtil.isEmpty(enterpriseMarkers)) {
            for (Marker marker : enterpriseMarkers) {
                marker.remove();
            }
            // The map is invalidated after the removals so the old markers disappear before the
            // new ones are added.
            aMap.invalidate();
        }
        if (nearbyGeometryInfo == null)
            return;
        List<NearbyGeometryModel> geometries = nearbyGeometryInfo.data;
        if (ListUtil.isEmpty(geometries))
            return;

        for (final NearbyGeometryModel model : geometries) {
            try {
                Glide.with(context).asBitmap().load(model.getAvatar()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        View itemView = LayoutInflater.from(context).inflate(R.layout.item_mechanism, null);
                        AvaterView imgMapVideo = (AvaterView) itemView.findViewById(R.id.mechanism_icon);
                        TextView videoMore = (TextView) itemView.findViewById(R.id.video_more);
                        TextView user = (TextView) itemView.findViewById(R.id.mechanism_name);
                        TextView distance = (TextView) itemView.findViewById(R.id.distance);
                        // The geometry supplies the coordinates used for both the marker position
                        // and the distance text.
                        NearbyGeometryModel.Geometry geometryItem = model.getGeometry();

                        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                        // The avatar is clipped to a circle, given a blue border, and paired with
                        // the organization level on the AvaterView.
                        roundedBitmapDrawable.setCircular(true);
                        imgMapVideo.setBorderColor(UiUtil.getColor(R.color.svideo_blue));
                        imgMapVideo.setImageDrawable(roundedBitmapDrawable);
                        imgMapVideo.setUserLevel(model.getLevel());
                        videoMore.setVisibility(View.GONE);
                        user.setText(model.getName());
                        LatLng mechanismPos = new LatLng(geometryItem.latitude, geometryItem.longitude);
                        distance.setText("<" + LocationUtil.formatDistance(mechanismPos, new LatLng(LocationUtil.latitude, LocationUtil.longitude)));

                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(mechanismPos);
                        markerOptions.icon(BitmapDescriptorFactory.fromView(itemView));
                        Marker marker = aMap.addMarker(markerOptions);
                        MarkerTag tag = new MarkerTag();
                        tag.type = 1;
                        // The index into geometries, the data list of the response being drawn, is
                        // what the click handler uses to look up the id.
                        tag.index = geometries.indexOf(model);
                        marker.setObject(tag);
                        enterpriseMarkers.add(marker);
                    }
                });
            } catch (Exception e) {
            }

        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView receives each lifecycle call right after the activity's own handling, which
        // the map needs alongside onCreate in initMap.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public String getPageName() {
        return null;
    }
}
