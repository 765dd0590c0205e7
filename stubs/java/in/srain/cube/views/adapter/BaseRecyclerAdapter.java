// Stand-in for the cube-sdk fork's BaseRecyclerAdapter (not served by any registry; cube-sdk
// 1.0.44 lacks it): a RecyclerView adapter over a data list, with header views before and footer
// views after the data. Each view type has a registered ViewHolderBase class, created reflectively
// (with the outer instance for non-static inner classes). Positions given to showData and to the
// click listeners index the data list (headers excluded).
package in.srain.cube.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER_TYPE = -1000;
    private static final int FOOTER_TYPE = -2000;

    private final SparseArray<Object> outerInstances = new SparseArray<>();
    private final SparseArray<Class<?>> holderClasses = new SparseArray<>();
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private List<T> data = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    public void registerViewHolder(int viewType, Object outerInstance, Class<?> holderClass) {
        outerInstances.put(viewType, outerInstance);
        holderClasses.put(viewType, holderClass);
    }

    /**
     * The view type of the data item at this data position.
     */
    protected abstract int getItemType(int position);

    /**
     * Keeps the list itself (no copy); callers notify after changing it.
     */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public int getDataCount() {
        return data.size();
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_TYPE - position;
        }
        int dataPosition = position - headers.size();
        if (dataPosition < data.size()) {
            return getItemType(dataPosition);
        }
        return FOOTER_TYPE - (dataPosition - data.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= HEADER_TYPE && viewType > FOOTER_TYPE) {
            return new Holder(detached(headers.get(HEADER_TYPE - viewType)), null);
        }
        if (viewType <= FOOTER_TYPE) {
            return new Holder(detached(footers.get(FOOTER_TYPE - viewType)), null);
        }
        ViewHolderBase<T> base = createHolder(viewType);
        View view = base.createView(LayoutInflater.from(parent.getContext()), parent);
        return new Holder(view, base);
    }

    @SuppressWarnings("unchecked")
    private ViewHolderBase<T> createHolder(int viewType) {
        Class<?> holderClass = holderClasses.get(viewType);
        if (holderClass == null) {
            throw new IllegalStateException("No view holder registered for view type " + viewType);
        }
        try {
            Constructor<?> constructor = holderClass.getDeclaredConstructors()[0];
            constructor.setAccessible(true);
            Object holder = constructor.getParameterTypes().length == 0
                    ? constructor.newInstance() : constructor.newInstance(outerInstances.get(viewType));
            return (ViewHolderBase<T>) holder;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + holderClass.getName(), e);
        }
    }

    private static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ViewHolderBase<T> base = ((Holder) holder).base;
        if (base == null) {
            return;
        }
        int dataPosition = position - headers.size();
        base.showData(dataPosition, data.get(dataPosition));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition() - headers.size();
                if (itemClickListener != null && at >= 0 && at < data.size()) {
                    itemClickListener.onItemClick(v, at);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int at = holder.getAdapterPosition() - headers.size();
                return itemLongClickListener != null && at >= 0 && at < data.size()
                        && itemLongClickListener.onItemLongClick(v, at);
            }
        });
    }

    private class Holder extends RecyclerView.ViewHolder {
        final ViewHolderBase<T> base;

        Holder(View itemView, ViewHolderBase<T> base) {
            super(itemView);
            this.base = base;
        }
    }
}
