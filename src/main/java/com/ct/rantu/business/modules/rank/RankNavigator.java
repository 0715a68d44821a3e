/*
 * Starts rank-module screens by fragment class name through the framework environment, packing
 * arguments into Bundles under string keys the target fragments read. openCategory delegates to
 * openCategoryDetail, and openHome pairs a fragment start with a notification.
 */
package com.ct.rantu.business.modules.rank;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.tools.BundleBuilder;

import com.ct.rantu.business.commdata.pojo.GameCate;
import com.ct.rantu.business.homepage.fragment.HomeFragment;
import com.ct.rantu.business.modules.game.pojo.GameTag;

import java.util.ArrayList;

/**
 * Navigator
 */
public final class RankNavigator {

    public static void startGameTagDetailFragment(GameTag data) {

        // Tag name, id and type go under "tag_name", "tag_id" (as a long) and "tag_type"; data
        // must be non-null.
        BundleBuilder bundleBuilder = new BundleBuilder().putString("tag_name", data.tagName).putLong("tag_id", data.tagId).putInt("tag_type", data.tagType);
        Bundle bundle = bundleBuilder.bundle;

        Framework.getInstance().getEnvironment().startFragment("com.ct.rantu.rank.tag.fragment.TagDetailFragment", bundle, false, 3);
    }

    public static void openCategoryDetail(ArrayList<GameCate> category, @Nullable String args) {
        // anim_info is stored explicitly as null and page_type is fixed at 1; a null args stores a
        // null section name.
        Bundle bundle = new BundleBuilder().putParcelableArrayList("game_cate", category).putString("fragment_section_name", args).putParcelable("anim_info", (Parcelable) null).putInt("page_type", 1).bundle;
        Framework.getInstance().getEnvironment().startFragment("com.ct.rantu.rank.category.detail.GameCategoryFragment", bundle, false, 3);
    }

    public static void openCategory(GameCate category) {
        ArrayList<GameCate> gamecates = new ArrayList<>();
        // Wraps the single category in a one-element list so it takes the same path as a
        // multi-category open, with no section name.
        gamecates.add(category);
        openCategoryDetail(gamecates, null);
    }

    public static void openTagTopicDetail(long subjectId) {
        Bundle bundle = new BundleBuilder().putLong("subject_id", subjectId).bundle;
        Framework.getInstance().getEnvironment().startFragment("com.ct.rantu.rank.tagtopic.TagTopicDetailFragment", bundle, false, 3);
    }

    public static void openTopicList() {
        Framework.getInstance().getEnvironment().startFragment("com.ct.rantu.rank.topic.TopicListFragment", null, false, 3);
    }

    public static void openHome() {
        // HomeFragment starts with no arguments and 2 as the last argument where other screens
        // pass 3; the page to show is sent afterwards as a "go_to_target_page" notification
        // carrying target_page 1.
        Framework.getInstance().getEnvironment().startFragment(HomeFragment.class.getName(), null, false, 2);

        Bundle bundle = new BundleBuilder().putInt("target_page", 1).bundle;
        Notification2 n = Notification2.create("go_to_target_page", bundle);
        Framework.getInstance().getEnvironment().sendNotification(n);
    }

}
