package eu.davidea.flexibleadapter;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for FlexibleAdapter 5.0 (the support-library 5.0.x is not served; 5.1.0 needs AndroidX and
 * Java 21): a RecyclerView adapter over IFlexible items, whose layout is the view type, with item clicks
 * and endless scrolling (a progress item at the end while the listener loads the next page).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class FlexibleAdapter<T extends IFlexible> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        /** @return true if the click was handled */
        boolean onItemClick(int position);
    }

    public interface EndlessScrollListener {
        void noMoreLoad(int newItemsSize);

        void onLoadMore(int lastPosition, int currentPage);
    }

    public OnItemClickListener mItemClickListener;

    private final List<T> items = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private EndlessScrollListener endlessScrollListener;
    private T progressItem;
    private int endlessScrollThreshold = 1;
    private int endlessPageSize;
    private int endlessTargetCount;
    private boolean endlessLoading;

    public FlexibleAdapter(List<T> items) {
        this(items, null);
    }

    public FlexibleAdapter(List<T> items, Object listeners) {
        if (items != null) {
            this.items.addAll(items);
        }
        // Only an OnItemClickListener is taken from listeners; the library also registers its
        // other listener interfaces, such as the long-click and update listeners.
        if (listeners instanceof OnItemClickListener) {
            mItemClickListener = (OnItemClickListener) listeners;
        }
    }

    public void updateDataSet(List<T> items) {
        updateDataSet(items, false);
    }

    // The animate flag is ignored here, and every update refreshes the whole list with
    // notifyDataSetChanged, whereas the library animates the differences when animate is true.
    public void updateDataSet(List<T> items, boolean animate) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        endlessLoading = false;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public List<T> getCurrentItems() {
        return Collections.unmodifiableList(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayoutRes();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        T item = null;
        for (T candidate : items) {
            if (candidate.getLayoutRes() == viewType) {
                item = candidate;
                break;
            }
        }
        if (item == null) {
            throw new IllegalStateException("No item has the layout of view type " + viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return item.createViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        items.get(position).bindViewHolder(this, holder, position, payloads);
        if (endlessScrollListener != null && !endlessLoading && progressItem != null
                && position >= items.size() - endlessScrollThreshold) {
            endlessLoading = true;
            handler.post(() -> {
                items.add(progressItem);
                notifyItemInserted(items.size() - 1);
                int loaded = items.size() - 1;
                endlessScrollListener.onLoadMore(loaded, endlessPageSize > 0 ? loaded / endlessPageSize : 0);
            });
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && position < items.size()) {
            items.get(position).unbindViewHolder(this, holder, position);
        }
    }

    public FlexibleAdapter<T> setEndlessScrollListener(EndlessScrollListener listener, T progressItem) {
        endlessScrollListener = listener;
        this.progressItem = progressItem;
        return this;
    }

    public FlexibleAdapter<T> setEndlessProgressItem(T progressItem) {
        this.progressItem = progressItem;
        return this;
    }

    public FlexibleAdapter<T> setEndlessScrollThreshold(int threshold) {
        endlessScrollThreshold = Math.max(1, threshold);
        return this;
    }

    public FlexibleAdapter<T> setEndlessPageSize(int pageSize) {
        endlessPageSize = pageSize;
        return this;
    }

    public FlexibleAdapter<T> setEndlessTargetCount(int targetCount) {
        endlessTargetCount = targetCount;
        return this;
    }

    /**
     * Ends a load that onLoadMore started: the new items go in at once, before the progress item. An
     * empty page, a page smaller than the page size, or reaching the target count ends the endless
     * scrolling with noMoreLoad, until setEndlessProgressItem gives it a progress item again; only then
     * does the progress item stay for the delay, otherwise it goes at once so the next page can load.
     */
    public void onLoadMoreComplete(List<T> newItems, long delay) {
        T progress = progressItem;
        int start = items.contains(progress) ? items.indexOf(progress) : items.size();
        int newSize = newItems != null ? newItems.size() : 0;
        if (newSize > 0) {
            items.addAll(start, newItems);
            notifyItemRangeInserted(start, newSize);
        }
        boolean noMore = newSize == 0 || (endlessPageSize > 0 && newSize < endlessPageSize)
                || (endlessTargetCount > 0 && start + newSize >= endlessTargetCount);
        if (noMore && endlessScrollListener != null) {
            progressItem = null;
            endlessScrollListener.noMoreLoad(newSize);
        }
        Runnable removeProgress = () -> {
            int progressPosition = items.indexOf(progress);
            if (progressPosition >= 0) {
                items.remove(progressPosition);
                notifyItemRemoved(progressPosition);
            }
        };
        if (noMore) {
            handler.postDelayed(removeProgress, Math.max(0, delay));
        } else {
            removeProgress.run();
        }
        endlessLoading = false;
    }
}
