/*
 * Holds the rows of one subject's page and fetches its data from the subject service through
 * NetworkLoader.forceNetwork, returning Rx Observables. loadGames asks for one page of the
 * subject's game modules and turns each module into a SubjectGameItem. Its map step sets the
 * shared paging state nextPage and the inherited hasMore from the server's page info, so a
 * loadGames(false) call follows on from the last answered page. loadRecentList maps the other
 * subjects into SubjectInfo objects and touches no paging state.
 */
package com.ct.rantu.business.homepage.index.subject;

import com.norrirel.adapter.model.ItemWrapper;
import com.ct.rantu.business.homepage.data.api.model.noah_server.subject.GetRecentListRequest;
import com.ct.rantu.business.homepage.data.api.model.noah_server.subject.GetRecentListResponse;
import com.ct.rantu.business.homepage.data.api.model.noah_server.subject.ListGameModulesRequest;
import com.ct.rantu.business.homepage.data.api.model.noah_server.subject.ListGameModulesResponse;
import com.ct.rantu.business.homepage.data.api.service.noah_server.NoahServerServices;
import com.ct.rantu.business.homepage.index.data.model.SubjectGameItem;
import com.ct.rantu.business.homepage.index.data.model.SubjectInfo;
import com.ct.rantu.libraries.maso.NetworkLoader;
import com.ct.rantu.libraries.mvp.base.MvpModel;
import com.ct.rantu.libraries.mvp.base.list.ListModel;

import java.util.ArrayList;
import java.util.List;

import cn.brivovia.maso.adapter.NGExecutorCall;
import rx.Observable;
import rx.functions.Func1;

/**
 * The rows of one subject's page (games, divider, recent subjects) and its server calls
 * (noah_server.subject.listGameModules by page, getRecentList).
 */
public final class GameSubjectDetailModel extends ListModel<ItemWrapper> implements MvpModel {

    /**
     * This is the number of games asked for per page; the server's page info, not this size,
     * decides hasMore.
     */
    static final int PAGE_SIZE = 10;

    /**
     * This is boxed from the long constructor argument, so it is never null.
     */
    public final Long subjectId;

    /** The page of games that the next loadGames(false) asks for. */
    int nextPage = 1;

    public GameSubjectDetailModel(long subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * One page of the subject's games: the first page when reset, else the next one. hasMore tells
     * whether a further page exists once the answer is in.
     */
    public Observable<List<SubjectGameItem>> loadGames(final boolean reset) {
        ListGameModulesRequest request = new ListGameModulesRequest();
        request.data.subjectId = subjectId;
        // Reset always asks for page 1. Otherwise the request uses nextPage, which changes only in
        // the map step below once an answer arrives.
        request.data.page.page = reset ? 1 : nextPage;
        request.data.page.size = PAGE_SIZE;
        return NetworkLoader.forceNetwork((NGExecutorCall<ListGameModulesResponse>) NoahServerServices.INSTANCE.subjectService.listGameModules(request))
                .map(new Func1<ListGameModulesResponse, List<SubjectGameItem>>() {
                    @Override
                    public List<SubjectGameItem> call(ListGameModulesResponse response) {
                        // The response, its result, data, gameModules and page are dereferenced
                        // without checks, so each must be present in an answer.
                        ListGameModulesResponse.ResponseData data = response.result.data;
                        List<SubjectGameItem> items = new ArrayList<>();
                        for (ListGameModulesResponse.ResponseDataGamemodules module : data.gameModules) {
                            // Modules without a game map to null and are dropped, so a page can
                            // hold fewer items than PAGE_SIZE.
                            SubjectGameItem item = SubjectGameItem.fromGameModule(module);
                            if (item != null) {
                                items.add(item);
                            }
                        }
                        // Paging follows the server's currPage rather than the requested page.
                        // Example: currPage 2 of totalPage 3 sets nextPage to 3 and hasMore to
                        // true, while currPage 3 of 3 sets hasMore to false.
                        nextPage = data.page.currPage + 1;
                        hasMore = data.page.currPage < data.page.totalPage;
                        return items;
                    }
                });
    }

    /** The other subjects, newest first. */
    public Observable<List<SubjectInfo>> loadRecentList() {
        GetRecentListRequest request = new GetRecentListRequest();
        request.data.subjectId = subjectId;
        return NetworkLoader.forceNetwork((NGExecutorCall<GetRecentListResponse>) NoahServerServices.INSTANCE.subjectService.getRecentList(request))
                .map(new Func1<GetRecentListResponse, List<SubjectInfo>>() {
                    @Override
                    public List<SubjectInfo> call(GetRecentListResponse response) {
                        List<SubjectInfo> subjects = new ArrayList<>();
                        // subjectInfos and its entries are dereferenced directly, so they must be
                        // non-null. Each entry is copied field by field in server order.
                        for (GetRecentListResponse.ResponseDataSubjectinfos info : response.result.data.subjectInfos) {
                            SubjectInfo subject = new SubjectInfo();
                            subject.subjectId = info.subjectId;
                            subject.subjectType = info.subjectType;
                            subject.title = info.title;
                            subject.subTitle = info.subTitle;
                            subject.description = info.description;
                            subject.imageUrl = info.imageUrl;
                            subject.publishTime = info.publishTime;
                            subjects.add(subject);
                        }
                        return subjects;
                    }
                });
    }
}
