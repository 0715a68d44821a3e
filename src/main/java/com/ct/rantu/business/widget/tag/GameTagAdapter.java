/*
 * Supplies one tag view per GameTag for an AdapterView, reading the list it was given rather than
 * a copy. Views come from the (Context) constructor chosen with setViewClass, or are GameTagView
 * when none is set or creation fails, and a ViewHolder kept in each view's tag caches its
 * IGameTagView. Each bind attaches a fresh TagClickListener holding that row's tag, which forwards
 * clicks to onItemClickListener.
 */
package com.ct.rantu.business.widget.tag;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norrirel.uikit.tool.ViewUtils;
import com.ct.rantu.business.modules.game.pojo.GameTag;

import java.lang.reflect.Constructor;
import java.util.List;

public final class GameTagAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onClick(View view, GameTag tag);
    }

    private final List<GameTag> gameTags;

    public boolean showSpacing;
    public OnItemClickListener onItemClickListener;
    private Constructor<? extends IGameTagView> viewConstructor;

    public GameTagAdapter(@NonNull List<GameTag> tags) {
        gameTags = tags;
    }

    @Override
    public final int getCount() {
        return gameTags.size();
    }

    public final GameTag getGameTag(int index) {
        // Returns null past the end of the list. A negative index still reaches List.get and
        // throws.
        return index < gameTags.size() ? gameTags.get(index) : null;
    }

    @Override
    public final Object getItem(int position) {
        return getGameTag(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so it changes when items move.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            if (viewConstructor == null) {
                view = new GameTagView(parent.getContext());
            } else {
                try {
                    // Any Throwable, including a ClassCastException when the class is not a View,
                    // falls back to GameTagView.
                    view = (View) viewConstructor.newInstance(parent.getContext());
                } catch (Throwable e) {
                    // fall back to the default tag view
                    view = new GameTagView(parent.getContext());
                }
            }
            holder = new ViewHolder();
            holder.gameTagView = (IGameTagView) view;
            view.setTag(holder);
        } else {
            view = convertView;
            // Assumes convertView was built by this adapter, so its tag is a ViewHolder.
            holder = (ViewHolder) view.getTag();
        }
        final GameTag tag = getGameTag(position);
        // A new listener on every bind keeps a recycled view reporting the tag of its current row,
        // not the row it was first made for.
        view.setOnClickListener(new TagClickListener(this, tag));

        // The touch area is expanded through ViewUtils with 10 dp and 5 dp amounts, recomputed on
        // every bind.
        if (showSpacing) {
            final int leftPadding = ViewUtils.dpToPx(parent.getContext(), 10F);
            final int rightPadding = ViewUtils.dpToPx(parent.getContext(), 5F);
            ViewUtils.expandTouchArea(parent, view, leftPadding, leftPadding, rightPadding, rightPadding);
        }
        if (holder.gameTagView != null) {
            holder.gameTagView.setGameTag(tag.tagName);
            // A tagType of -1 sends the name to setSpecialTag, and any other type sends it to
            // setGameTag.
            if (tag.tagType != -1) {
                holder.gameTagView.setGameTag(tag.tagName);
            } else {
                holder.gameTagView.setSpecialTag(tag.tagName);
            }
        }

        return view;
    }

    /**
     * getConstructor finds only a public (Context) constructor. When there is none, the exception
     * is swallowed and any earlier viewConstructor stays in place. The choice affects only views
     * created afterwards, because recycled views keep their class.
     */
    public final void setViewClass(Class<? extends IGameTagView> klass) {
        try {
            viewConstructor = klass.getConstructor(Context.class);
            viewConstructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            // without a (Context) constructor the default tag view is used
        }
    }

    private static final class ViewHolder {
        IGameTagView gameTagView;
    }
}
