// Stand-in for cube-sdk's LoadMoreHandler (the cube-sdk fork, not served by any registry).
package in.srain.cube.views.loadmore;

public interface LoadMoreHandler {

    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
