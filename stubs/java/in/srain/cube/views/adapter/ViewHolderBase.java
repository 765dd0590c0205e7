// Stand-in for the holder base of the cube-sdk fork's RecyclerView adapter (not served by any
// registry; cube-sdk 1.0.44 has only a one-argument createView): builds a row's view and shows one
// data item in it.
package in.srain.cube.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewHolderBase<T> {

    public abstract View createView(LayoutInflater inflater, ViewGroup parent);

    public abstract void showData(int position, T data);
}
