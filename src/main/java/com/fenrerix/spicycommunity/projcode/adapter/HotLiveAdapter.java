/*
 * Shows live rooms in a RecyclerView, optionally preceded by one advertising header. Ads come from
 * setDataBeen and rooms from setRoomListBeen or addRoomListBean, and each setter calls
 * notifyDataSetChanged. Whenever the ad list is non-empty, position 0 belongs to the header, and
 * every room sits one slot later. getItemViewType, onBindViewHolder, the click listener and
 * getItemCount must all apply that same offset of 1. The header shows a single tappable image for
 * one ad and a scrolling banner for several.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.flyco.banner.anim.select.ZoomInEnter;
import com.flyco.banner.transform.FadeSlideTransformer;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.live.model.LiveADBean;
import com.fenrerix.spicycommunity.projcode.live.model.LiveBean;
import com.fenrerix.spicycommunity.projcode.quanzi.mian.QuanziAdvertActivity;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.view.TopicDetailActivity;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.THtmlUtils;
import com.fenrerix.spicycommunity.utils.UIUtil;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.NumberUtils;
import com.fenrerix.spicycommunity.widget.banner.LiveBanner;

import java.util.ArrayList;
import java.util.List;

public class HotLiveAdapter extends RecyclerView.Adapter {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_NOR = 2;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * This field is replaced by reference in setRoomListBeen, so addRoomListBean later appends
     * into whatever list the caller passed there, not a copy.
     */
    private List<LiveBean.RoomListBean> roomListBeen;
    private List<LiveADBean.DataBean> dataBeen;
    private int mADHeight;

    public HotLiveAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        roomListBeen = new ArrayList<>();
        dataBeen = new ArrayList<>();
        // The header keeps a 750:280 aspect ratio against the window width. For a 1080 px window
        // this is 1080 * 280 / 750 = 403 px after integer division.
        mADHeight = UIUtil.getWindowWidth(context) * 280 / 750;

    }

    public void setRoomListBeen(List<LiveBean.RoomListBean> roomListBeen) {
        this.roomListBeen = roomListBeen;
        notifyDataSetChanged();
    }

    public void setDataBeen(List<LiveADBean.DataBean> dataBeen) {
        this.dataBeen = dataBeen;
        notifyDataSetChanged();
    }

    /**
     * Unlike setRoomListBeen, this appends to the current list, which suits loading further pages
     * onto rooms that are already shown.
     */
    public void addRoomListBean(List<LiveBean.RoomListBean> roomListBeen) {
        this.roomListBeen.addAll(roomListBeen);
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClick;

    public void setOnItemClickListener(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * The header type is used only at position 0, and only while at least one ad is present.
     * Otherwise every position, including 0, is a room.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && dataBeen.size() != 0 && dataBeen != null)
            return TYPE_HEADER;
        else
            return TYPE_NOR;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NOR) {
            View view = layoutInflater.inflate(R.layout.item_live_list, parent, false);
            // Each room cell is half of the window width less 15dp. For example, a 1080 px window
            // at density 3 gives (1080 - 45) / 2 = 517 px.
            int width = (UIUtil.getWindowWidth(context) - UIUtil.dip2px(context, 15)) / 2;
            view.getLayoutParams().width = width;
            ViewHolder holder = new RoomViewHolder(context, view);
            // Setting the poster height equal to the cell width makes the image square.
            holder.getView(R.id.item_live_img).getLayoutParams().height = width;
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time, so it reflects the current layout.
                    // Subtracting 1 when ads exist turns it into an index into roomListBeen. For
                    // example, tapping adapter position 3 reports 2.
                    if (onItemClick != null) {
                        if (dataBeen.size() == 0)
                            onItemClick.OnItemClick(holder.getAdapterPosition());
                        else
                            onItemClick.OnItemClick(holder.getAdapterPosition() - 1);
                    }
                }
            });
            return holder;
        } else {
            View view = layoutInflater.inflate(R.layout.item_live_banner, parent, false);
            // The banner layout's height is forced to the ratio-based height computed in the
            // constructor.
            view.getLayoutParams().height = mADHeight;
            ViewHolder holder = new ADViewHolder(context, view);
            return holder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header branch runs only when ads exist. In that case, position 0 was created as an
        // ADViewHolder by onCreateViewHolder, so the cast holds.
        if (dataBeen.size() != 0 && position == 0) {
            ADViewHolder viewHolder = (ADViewHolder) holder;
            final LiveBanner myNormalBanner = viewHolder.getView(R.id.live_banner);
            ImageView ad_Img = viewHolder.getView(R.id.live_ad_img);
            // A single ad is shown as a static image with its own click handling instead of
            // through the banner.
            if (dataBeen.size() == 1) {
                ad_Img.setVisibility(View.VISIBLE);
                ad_Img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(context, "live_ad");
                        // An empty content string makes the tap do nothing beyond the analytics
                        // event. The isEmpty check also guarantees that charAt(0) below has a
                        // character to read.
                        if (!TextUtils.isEmpty(dataBeen.get(0).getContent())) {
                            int typeLeft = dataBeen.get(0).getContent_type();
                            // Content starting with '#' is not opened at all.
                            if (dataBeen.get(0).getContent().charAt(0) == '#') {
                                return;
                            }
                            Bundle paramRight = new Bundle();
                            // Type 3, and any type other than 2, opens QuanziAdvertActivity with
                            // the content wrapped by THtmlUtils, plus the title and type.
                            if (3 == typeLeft) {
                                paramRight.putString("url", THtmlUtils.constructExecActionJs(dataBeen.get(0).getContent()));
                                paramRight.putString("title", dataBeen.get(0).getTitle());
                                paramRight.putInt("type", typeLeft);
                                StartActivityUtils.StartActivity(paramRight, context, QuanziAdvertActivity.class);
                            } else {
                                // type == 2
                                if (2 == typeLeft) {
                                    // Type 2 treats the content as a topic tid. It wraps that tid
                                    // in a HomeTopicBean passed as "obj_data" to
                                    // TopicDetailActivity.
                                    HomeTopicBean bean = new HomeTopicBean();
                                    bean.setTid(dataBeen.get(0).getContent());
                                    paramRight.putSerializable("obj_data", bean);
                                    StartActivityUtils.StartActivity(paramRight, context, TopicDetailActivity.class);
                                } else {
                                    paramRight.putString("url", THtmlUtils.constructExecActionJs(dataBeen.get(0).getContent()));
                                    paramRight.putString("title", dataBeen.get(0).getTitle());
                                    paramRight.putInt("type", typeLeft);
                                    StartActivityUtils.StartActivity(paramRight, context, QuanziAdvertActivity.class);
                                }
                            }
                        }
                    }
                });
                // The banner is hidden but still given the ad list, and its scrolling is paused,
                // so it does not cycle behind the static image.
                myNormalBanner.setVisibility(View.GONE);
                Glide.with(context)
                        .load(dataBeen.get(0).getAttach_url())
                        .dontAnimate()
                        .centerCrop()
                        .error(R.mipmap.default_banner)
                        .placeholder(R.mipmap.default_banner)
                        .into(ad_Img);

                myNormalBanner
                        .setSelectAnimClass(ZoomInEnter.class)
                        .setSource(dataBeen)
                        .setTransformerClass(FadeSlideTransformer.class)
                        .pauseScroll();
            } else {
                // With two or more ads, the static image is hidden and the banner cycles through
                // them.
                ad_Img.setVisibility(View.GONE);
                myNormalBanner.setVisibility(View.VISIBLE);
                myNormalBanner
                        .setSelectAnimClass(ZoomInEnter.class)
                        .setSource(dataBeen)
                        .setTransformerClass(FadeSlideTransformer.class)
                        .startScroll();
            }
        } else if (dataBeen.size() != 0 && position > 0) {
            // Past the header, every position holds a room, so the holder was created as a
            // RoomViewHolder.
            RoomViewHolder viewHolder = (RoomViewHolder) holder;
            // The header occupies slot 0, so adapter position n maps to room n - 1. For example,
            // position 1 shows the first room.
            LiveBean.RoomListBean listBean = roomListBeen.get(position - 1);
            // The live-state marker is shown only when liveStatus equals 1.
            if (listBean.getLiveStatus() == 1)
                viewHolder.setVisible(R.id.item_live_state, true);
            else
                viewHolder.setVisible(R.id.item_live_state, false);
            viewHolder.setText(R.id.item_live_name_tv, listBean.getNickname());
            viewHolder.setText(R.id.item_live_no_tv, "No." + listBean.getRoomId());
            viewHolder.setText(R.id.item_live_number_tv, NumberUtils.dealLiveCount(listBean.getOnlineCount()));
            viewHolder.setText(R.id.item_live_roomname_tv, listBean.getRoomTheme());
            viewHolder.setText(R.id.item_live_v_tv, "V" + listBean.getActorLevel());
            // Gender 0 shows the icon_gender_f icon; any other value shows icon_gender_m.
            if (listBean.getGender() == 0)
                viewHolder.setImageResource(R.id.item_live_gender_img, R.mipmap.icon_gender_f);
            else
                viewHolder.setImageResource(R.id.item_live_gender_img, R.mipmap.icon_gender_m);
            GlideUtils.disPlayNormalImage(listBean.getPoster_path_400(), viewHolder.getImageView(R.id.item_live_img), context);
            GlideUtils.disPlayCircleImage(listBean.getPortrait_100(), viewHolder.getImageView(R.id.item_live_header_img), context);
        } else if (dataBeen.size() == 0) {
            // With no ads there is no offset, so the room index equals the adapter position. This
            // branch binds the same fields as the one above, but passes an explicit default image
            // for the poster.
            ViewHolder viewHolder = (ViewHolder) holder;
            LiveBean.RoomListBean listBean = roomListBeen.get(position);
            viewHolder.setVisible(R.id.item_live_state, listBean.getLiveStatus() == 1);
            viewHolder.setImageResource(R.id.item_live_gender_img, listBean.getGender() == 0 ? R.mipmap.icon_gender_f : R.mipmap.icon_gender_m);
            viewHolder.setText(R.id.item_live_name_tv, listBean.getNickname());
            viewHolder.setText(R.id.item_live_no_tv, "No." + listBean.getRoomId());
            viewHolder.setText(R.id.item_live_number_tv, NumberUtils.dealLiveCount(listBean.getOnlineCount()));
            viewHolder.setText(R.id.item_live_roomname_tv, listBean.getRoomTheme());
            viewHolder.setText(R.id.item_live_v_tv, "V" + listBean.getActorLevel());
            GlideUtils.disPlayNormalImage(listBean.getPoster_path_400(), viewHolder.getImageView(R.id.item_live_img), context, R.mipmap.default_300x300);
            GlideUtils.disPlayCircleImage(listBean.getPortrait_100(), viewHolder.getImageView(R.id.item_live_header_img), context);
        }
    }

    /**
     * The count adds one header slot only when ads exist. Rooms only gives the room count, and ads
     * only gives 1, the header alone. Both present gives rooms plus 1: for example, 10 rooms and 3
     * ads give 11.
     */
    @Override
    public int getItemCount() {
        if (roomListBeen.size() != 0 && dataBeen.size() == 0)
            return roomListBeen.size();
        else if (dataBeen.size() != 0 && roomListBeen.size() == 0)
            return 1;
        else if (roomListBeen.size() != 0 && dataBeen.size() != 0)
            return roomListBeen.size() + 1;
        // Reached only when both lists are empty, which leaves the list blank.
        return 0;
    }

    /**
     * This adds nothing to ViewHolder. Its type only lets onBindViewHolder cast room cells
     * distinctly from the header.
     */
    public class RoomViewHolder extends ViewHolder {

        public RoomViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

    /**
     * Marks the header holder so onBindViewHolder can cast it and look up the banner and single-ad
     * image views.
     */
    public class ADViewHolder extends ViewHolder {
        public ADViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

    /**
     * Receives the room index, already corrected for the header offset, rather than the raw
     * adapter position.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
