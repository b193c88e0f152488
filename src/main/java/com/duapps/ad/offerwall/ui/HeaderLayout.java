/*
 * Lays out a list of native ads across a chain of section views, each taking what it can hold and
 * passing the rest on. With type 0 the chain is cover, list, then bottom; with type 1 it is list
 * then bottom, with a 10dp spacer line in place of the cover. loadAds builds the sections from
 * scratch, while appendAds tops up existing sections by index or creates the ones still missing.
 * Both return the unused ads to the caller and inflate the topic title when any remain. setType
 * must run first, because type and posOffset decide the section order and offsets.
 */
package com.duapps.ad.offerwall.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.duapps.ad.AdSectionView;
import com.duapps.ad.AdUtils;
import com.duapps.ad.BottomAdView;
import com.duapps.ad.CoverAdView;
import com.duapps.ad.ListAdView;
import com.duapps.ad.R;
import com.duapps.ad.entity.strategy.NativeAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 仅用于装载offer wall广告项
 *  
 */

public class HeaderLayout extends LinearLayout {

    /*
     * fields
     */
    /**
     * position offset
     */
    private int posOffset;

    /**
     * 布局样式
     */
    public int type;

    /**
     * 是否初次填充
     */
    public boolean initial;

    /**
     * 是否存在title
     */
    private boolean titleAdded;

    /**
     * Sections in fill order: cover, list, bottom for type 0, and list, bottom for type 1.
     * appendAds and isFull address them by index, so this order must hold; the spacer line is a
     * plain child view and is never stored here.
     */
    public List<AdSectionView> sections;

    /*
     * ctors
     */
    public HeaderLayout(Context context) {
        super(context);
        // These defaults equal the result of setType(1): list-first layout, offset 0.
        posOffset = 0;
        type = 1;
        initial = true;
        titleAdded = false;
        sections = new ArrayList<AdSectionView>();
        this.context = context;
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        posOffset = 0;
        type = 1;
        initial = true;
        titleAdded = false;
        sections = new ArrayList<AdSectionView>();
        this.context = context;
    }

    /**
     * For type 0, moves the first ad that has a non-empty cover image URL to the front, editing
     * the given list in place, so the list must support removal. For example, [a, b(cover), c]
     * becomes [b, a, c]. Other types return the list untouched.
     */
    private List<NativeAd> prioritizeCoverAds(List<NativeAd> ads) {

        if (this.type == 0) {// 如果是大封面广告优先
            List<NativeAd> temp = new ArrayList<NativeAd>();
            // Caps the number of moved ads at one; the loop stops after the first match.
            int tag = 1;
            Iterator<NativeAd> iterator = ads.iterator();
            while (iterator.hasNext() && tag > 0) {
                NativeAd element = iterator.next();
                if (!TextUtils.isEmpty(element.getAdCoverImageUrl())) {
                    iterator.remove();
                    temp.add(element);
                    --tag;
                }
            }
            // Reinserts the moved ad at index 0, so the cover section's fillAds sees it first.
            ads.addAll(0, temp);
        }
        return ads;
    }

    /**
     * 刷新所有view
     */
    public final void refreshAll() {
        for (AdSectionView section : this.sections) {
            section.refresh();
        }
    }

    /**
     * 清空section列表
     */
    public final void clearViews() {
        // Drops the section references only; child views already added to this layout remain.
        for (AdSectionView section : this.sections) {
        }
        this.sections.clear();
    }

    /**
     * 加载广告
     * 
     * @param type
     *            布局样式
     * @param ads
     *            广告数据
     * @return 剩余广告
     */
    public final List<NativeAd> loadAds(int type, List<NativeAd> ads) {
        // setType must come before prioritizeCoverAds, which reads this.type to decide whether to
        // reorder.
        this.setType(type);
        ads = this.prioritizeCoverAds(ads);
        this.sections.clear();
        if (this.type == 0) {
            if (ads.size() > 0) {
                // 大封面广告
                AdSectionView coverAdView = new CoverAdView(this.context);
                // fillAds returns the ads the section did not take, and those feed the next
                // section.
                ads = coverAdView.fillAds(ads);
                coverAdView.render();
                this.sections.add(coverAdView);
                this.addView(coverAdView);
            }
        } else {
            // 顶部加一个高度为10dp的细线
            View line = new View(this.context);
            // Type 1 has no cover section, so this spacer takes its place at the top without
            // entering sections; list stays at index 0.
            line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, AdUtils.dipToPx(this.context, 10f)));
            this.addView(line);
        }
        if (ads.size() > 0) {
            // 列表广告
            AdSectionView listAdView = new ListAdView(this.context);
            listAdView.setPosOffset(this.posOffset);
            ads = listAdView.fillAds(ads);
            listAdView.render();
            this.sections.add(listAdView);
            this.addView(listAdView);
        }
        if (ads.size() > 0) {
            // 底部广告加载
            AdSectionView bottomAdView = new BottomAdView(this.context);
            // The bottom offset is six past the list's: type 0 gives list 1 and bottom 7, and type
            // 1 gives 0 and 6.
            bottomAdView.setPosOffset(this.posOffset + 6);
            ads = bottomAdView.fillAds(ads);
            bottomAdView.render();
            this.sections.add(bottomAdView);
            this.addView(bottomAdView);
        }
        this.initial = false;
        // Leftover ads mean the header is exhausted; the title goes below it and the caller gets
        // the rest.
        if (ads.size() > 0) {
            this.titleAdded = true;
            this.addView(LayoutInflater.from(this.context).inflate(R.layout.duapps_ad_offer_wall_topic_list_title, null));
        }
        return ads;
    }

    /**
     * 从未完全显示的位置补充广告
     * 
     * @param ads
     *            广告数据源
     * @return 剩余广告
     */
    public final List<NativeAd> appendAds(List<NativeAd> ads) {
        int sectionSize = 0;
        ads = this.prioritizeCoverAds(ads);
        switch (this.type) {
        case 0:// 封面广告，优先填充
            // The count is taken before any section is added, so each check below knows whether
            // that slot existed at entry. For example, with one cover section present, the cover
            // is appended to and list and bottom are created.
            sectionSize = this.sections.size();
            if (ads.size() > 0) {
                if (sectionSize <= 0) {
                    AdSectionView coverAdView = new CoverAdView(this.context);
                    ads = coverAdView.fillAds(ads);
                    coverAdView.render();
                    this.sections.add(coverAdView);
                    this.addView(coverAdView);
                } else {
                    ads = this.sections.get(0).appendAds(ads);
                    this.sections.get(0).updateViews();
                }
            }
            if (ads.size() > 0) {
                if (sectionSize < 2) {
                    AdSectionView listAdView = new ListAdView(this.context);
                    listAdView.setPosOffset(this.posOffset);
                    ads = listAdView.fillAds(ads);
                    listAdView.render();
                    this.sections.add(listAdView);
                    this.addView(listAdView);
                } else {
                    ads = this.sections.get(1).appendAds(ads);
                    this.sections.get(1).updateViews();
                }
            }
            if (ads.size() > 0) {
                if (sectionSize < 3) {
                    AdSectionView bottomAdView = new BottomAdView(this.context);
                    bottomAdView.setPosOffset(this.posOffset + 6);
                    ads = bottomAdView.fillAds(ads);
                    bottomAdView.render();
                    this.sections.add(bottomAdView);
                    this.addView(bottomAdView);
                } else {
                    ads = this.sections.get(2).appendAds(ads);
                    this.sections.get(2).updateViews();
                }
            }
            // 不中断，继续执行case 1
        case 1:// 列表广告，优先填充
            // Recounted here. If ads remain after the type 0 steps, all three sections now exist,
            // so indices 0 and 1 below are the cover and list sections.
            sectionSize = this.sections.size();
            if (ads.size() > 0) {
                if (sectionSize <= 0) {
                    AdSectionView listAdView = new ListAdView(this.context);
                    listAdView.setPosOffset(this.posOffset);
                    ads = listAdView.fillAds(ads);
                    listAdView.render();
                    this.sections.add(listAdView);
                    this.addView(listAdView);
                } else {
                    ads = this.sections.get(0).appendAds(ads);
                    this.sections.get(0).updateViews();
                }
            }
            if (ads.size() > 0) {
                if (sectionSize < 2) {
                    AdSectionView bottomAdView = new BottomAdView(this.context);
                    bottomAdView.setPosOffset(this.posOffset + 6);
                    ads = bottomAdView.fillAds(ads);
                    bottomAdView.render();
                    this.sections.add(bottomAdView);
                    this.addView(bottomAdView);
                } else {
                    ads = this.sections.get(1).appendAds(ads);
                    this.sections.get(1).updateViews();
                }
            }
            break;
        }
        if (ads.size() > 0) {
            this.titleAdded = true;
            this.addView(LayoutInflater.from(this.context).inflate(R.layout.duapps_ad_offer_wall_topic_list_title, null));
        }
        return ads;
    }

    /**
     * 添加title
     */
    public final void addTitleIfNeeded() {
        // Set by loadAds, appendAds or this method when they inflate the title.
        if (this.titleAdded) {// 已添加直接退出
            return;
        }
        // Marked before inflating, so any later call returns early.
        this.titleAdded = true;
        this.addView(LayoutInflater.from(this.context).inflate(R.layout.duapps_ad_offer_wall_topic_list_title, null));
    }

    /**
     * 已填满？
     * @return
     */
    public final boolean isFull() {
        // True only when the section count matches the layout (3 for type 0, 2 for type 1) and
        // every section reports full. Any other type value, or a partly built header, yields
        // false.
        boolean result = false;
        switch (this.type) {
        case 0:// 封面广告，优先填充
            if (this.sections.size() == 3) {
                result = (this.sections.get(0).isFull() && this.sections.get(1).isFull() && this.sections.get(2).isFull());
            }
            break;
        case 1:// 列表广告，优先填充
            if (this.sections.size() == 2) {
                result = (this.sections.get(0).isFull() && this.sections.get(1).isFull());
            }
            break;
        }
        return result;
    }

    /**
     * 释放资源
     */
    public final void releaseAll() {
        // Sections stay in the list after release; clearViews is what empties it.
        for (AdSectionView section : this.sections) {
            section.release();
        }
    }

    /**
     * 设置布局样式
     * 
     * @param type
     */
    public void setType(int type) {
        // Any nonzero type collapses to 1. For example, setType(5) gives type 1 and offset 0,
        // while setType(0) gives type 0 and offset 1.
        if (type != 0) {
            this.posOffset = 0;
            this.type = 1;
        } else {
            this.type = 0;
            this.posOffset = 1;
        }
    }

    /*
     * fields
     */
    /**
     * The context.
     */
    public Context context;

}
