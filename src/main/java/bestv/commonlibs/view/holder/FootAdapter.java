package bestv.commonlibs.view.holder;

import android.support.v7.widget.RecyclerView;

/**
 * 末尾带一个“加载更多”行的列表适配器：子类的 getItemCount 要把这一行算进去
 */
public abstract class FootAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int TYPE_ITEM = 7;
    public static final int TYPE_FOOT = 8;

    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? TYPE_FOOT : TYPE_ITEM;
    }
}
