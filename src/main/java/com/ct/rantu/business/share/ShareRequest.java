/*
 * Builds a share request and sends it out. The Builder collects share data and target platforms,
 * and build turns them into an RtShareInfo plus a ShareRequest. buildAndShare then stores the
 * request in ShareResultDispatcher under that info's seq and posts a "share.share" message, so the
 * dispatcher can later find the request by seq and call its callback.
 */
package com.ct.rantu.business.share;

import android.graphics.Bitmap;
import android.net.Uri;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.tools.BundleBuilder;

import com.ct.rantu.business.modules.account.model.SharePlatform;
import com.ct.rantu.business.share.pojo.RtShareInfo;
import com.ct.rantu.libraries.imageutil.ImageUriScheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 代表分享的请求
 */
public final class ShareRequest {

    /**
     * 要分享的普通数据
     */
    public RtShareInfo shareInfo;

    /**
     * 要分享的目标平台
     */
    public ArrayList<SharePlatform> platforms = new ArrayList<>();

    /**
     * Called back by ShareResultDispatcher; when null, results for this request reach no one.
     */
    ShareCallback callback;

    ShareRequest() {
    }

    public static final class Builder {

        private Uri mediaUri;
        private Bitmap thumbnail;
        private int thumbnailResId;
        private String mediaMime;
        public Uri thumbnailUri;
        public boolean onlyMedia;
        public String title;
        public String summary;
        public String url;
        public ShareCallback callback;
        public String statPage;
        public String statContent;

        private List<SharePlatform> platforms = new ArrayList<>();

        Builder() {
        }

        /**
         * 设置要分享的图片的URI，可以是URI或者本地图片URI
         */
        public Builder setImageUri(Uri uri) {
            mediaMime = "image/*";
            mediaUri = uri;
            return this;
        }

        public Builder addPlatforms(ArrayList<SharePlatform> platforms) {
            // Appends, so repeated calls accumulate platforms and keep duplicates; a null list
            // throws here.
            for (SharePlatform platform : platforms) {
                this.platforms.add(platform);
            }
            return this;
        }

        public ShareRequest build() {
            ShareRequest request = new ShareRequest();
            request.callback = callback;

            ArrayList<SharePlatform> platForms = null;
            // The copy is made only when something was added, so request.platforms is null rather
            // than empty when no platform was given.
            if (platforms != null && platforms.size() != 0) {
                platForms = new ArrayList<SharePlatform>();
                platForms.addAll(platforms);
            }
            request.platforms = platForms;

            RtShareInfo shareInfo = new RtShareInfo();
            shareInfo.mediaUri = this.mediaUri;
            shareInfo.mediaMime = this.mediaMime;
            shareInfo.url = this.url;
            // A bitmap that is not recycled wins, then a positive resource id, then thumbnailUri;
            // for example, no bitmap and resource id 5 give the URI that ImageUriScheme.DRAWABLE
            // wraps around "5".
            if (thumbnail != null && !thumbnail.isRecycled()) {
                shareInfo.thumbnail = thumbnail;
            } else if (thumbnailResId > 0) {
                shareInfo.thumbnailUri = Uri.parse(ImageUriScheme.DRAWABLE.wrap(String.valueOf(thumbnailResId)));
            } else {
                shareInfo.thumbnailUri = thumbnailUri;
            }
            shareInfo.title = title;
            shareInfo.summary = summary;
            shareInfo.statPage = statPage;
            shareInfo.statContent = statContent;
            shareInfo.onlyMedia = onlyMedia;
            request.shareInfo = shareInfo;
            return request;
        }

        public ShareRequest buildAndShare() {
            ShareRequest request = build();
            // The first getInstance call creates the dispatcher, which registers for result
            // notifications, and the request is stored before the message goes out, so the
            // dispatcher is listening and holds it before any result comes back.
            ShareResultDispatcher dispatcher = ShareResultDispatcher.getInstance();
            //发起分享
            if (request.shareInfo != null) {
                dispatcher.pendingRequests.append(request.shareInfo.seq, request);
                Framework.getInstance().getEnvironment().sendMessage("share.share",
                        new BundleBuilder()
                                .putParcelable("shareInfo", request.shareInfo)
                                .putArrayList("platform_info", request.platforms)
                                .bundle);
            }
            return request;
        }

    }

}
