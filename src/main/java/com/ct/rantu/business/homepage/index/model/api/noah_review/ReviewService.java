/*
 * Declares one POST call whose body is a GetHomeHotestReviewInfoRequest; it returns an unexecuted
 * Call typed to GetHomeHotestReviewInfoResponse.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_review;

import cn.brivovia.maso.annotation.BusinessType;

import com.ct.rantu.business.homepage.index.model.api.noah_review.review.GetHomeHotestReviewInfoRequest;
import com.ct.rantu.business.homepage.index.model.api.noah_review.review.GetHomeHotestReviewInfoResponse;
import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.http.Body;
import com.briderix.retrofit2.http.POST;

public interface ReviewService {

    /**
     * The path and ver query here must stay identical to the literal in
     * GetHomeHotestReviewInfoRequest.toString, because that string repeats it.
     */
    @POST("/api/noah_review.review.getHomeHotestReviewInfo?ver=1.0.1")
    @BusinessType("noah_review")
    Call<GetHomeHotestReviewInfoResponse> getHomeHotestReviewInfo(@Body GetHomeHotestReviewInfoRequest request);

}
