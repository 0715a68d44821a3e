/*
 * Binds one index row that holds a horizontal list of subject cards. bind keeps the click checker
 * passed in as the callback and sets the row's own click listener. bindData gives the inner list a
 * fresh SubjectAdapter over the card's subjects. That adapter inflates a SubjectItemViewHolder per
 * subject and hands each one the row's current checker through its click listener. On attach it
 * creates that item's SubjectItemEvent subscription on the RxBus, and on detach it hands the
 * stored subscription back to the item's handling.
 */
package com.ct.rantu.business.homepage.index.bottom.subject;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ct.rantu.R;
import com.ct.rantu.business.bus.RxBus;
import com.ct.rantu.business.homepage.index.data.model.SubjectCard;
import com.ct.rantu.business.homepage.index.data.model.SubjectInfo;
import com.ct.rantu.business.homepage.index.event.SubjectItemEvent;
import com.ct.rantu.libraries.mvp.template.list.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;

public class IndexBottomSubjectViewHolder extends BaseViewHolder {
    private RecyclerView horizontalRecyclerView;
    /**
     * Set only by bind, and only when the callback implements SubjectClickChecker; otherwise the
     * previous value stays. The adapter reads it at each onBindViewHolder, so items bound later
     * get the latest checker.
     */
    SubjectClickChecker clickCallback;

    /**
     * Handed to every subject item's click listener.
     */
    public interface SubjectClickChecker {
        boolean canClick();
    }

    @Override
    public final void bind(Object data, Object callback) {
        // A callback of any other type, or null, leaves the stored checker unchanged.
        if (callback instanceof SubjectClickChecker) {
            this.clickCallback = (SubjectClickChecker) callback;
        }
        this.itemView.setOnClickListener(new ItemClickListener(this));
    }

    @Override
    public final void bindData(Object data) {
        // Data that is not a SubjectCard throws ClassCastException here; null passes the cast and
        // is handled below.
        SubjectCard card = (SubjectCard) data;
        super.bindData(card);
        // A null card or an empty subject list clears the adapter, so a recycled row does not
        // keep showing its previous subjects.
        if (card != null && card.subjectGroup != null && card.subjectGroup.subjects != null && !card.subjectGroup.subjects.isEmpty()) {
            // A new adapter is made on every bind; it keeps the card's list itself rather than a
            // copy.
            SubjectAdapter adapter = new SubjectAdapter(card.subjectGroup.subjects);
            this.horizontalRecyclerView.setAdapter(adapter);
        } else {
            this.horizontalRecyclerView.setAdapter(null);
        }
    }

    public IndexBottomSubjectViewHolder(View itemView) {
        super(itemView);
        this.horizontalRecyclerView = (RecyclerView) itemView.findViewById(R.id.game_topic_horizontal_recycler_view);
        // Orientation 0 is horizontal, and false keeps the layout unreversed.
        this.horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(this.itemView.getContext(), 0, false));
    }

    final class SubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<SubjectInfo> subjects;

        @Override
        public final int getItemCount() {
            return this.subjects.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each item inflates game_subject_item with the horizontal list as parent, without
            // attaching it.
            return new SubjectItemViewHolder(LayoutInflater.from(IndexBottomSubjectViewHolder.this.itemView.getContext()).inflate(R.layout.game_subject_item, IndexBottomSubjectViewHolder.this.horizontalRecyclerView, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SubjectItemViewHolder viewHolder = (SubjectItemViewHolder) holder;
            SubjectInfo subjectInfo = this.subjects.get(position);
            // A null entry is skipped for data, so a reused holder keeps its previous subjectInfo,
            // but it still gets a new click listener.
            if (subjectInfo != null) {
                viewHolder.subjectInfo = subjectInfo;
                viewHolder.bind(subjectInfo);
            }
            // Read at bind time, so it is null if bind never received a SubjectClickChecker.
            SubjectClickChecker clickCallback = IndexBottomSubjectViewHolder.this.clickCallback;

            viewHolder.contentView.setOnClickListener(new SubjectItemClickListener(viewHolder, clickCallback));
        }

        @Override
        public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            SubjectItemViewHolder viewHolder = (SubjectItemViewHolder) holder;
            super.onViewAttachedToWindow(viewHolder);
            if (viewHolder != null) {
                // Each attach creates a new subscription to SubjectItemEvent whose handler is the
                // item's eventAction and stores it on the item.
                viewHolder.subscription = RxBus.getInstance().toObservable(SubjectItemEvent.class)
                        .c(viewHolder.eventAction);
            }
        }

        @Override
        public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            SubjectItemViewHolder viewHolder = (SubjectItemViewHolder) holder;
            super.onViewDetachedFromWindow(viewHolder);
            // Only an existing subscription whose c() is false gets b() called; a null
            // subscription is skipped.
            if (viewHolder != null && viewHolder.subscription != null && !viewHolder.subscription.c()) {
                viewHolder.subscription.b();
            }
        }

        public SubjectAdapter(ArrayList<SubjectInfo> list) {
            this.subjects = list;
        }
    }
}
