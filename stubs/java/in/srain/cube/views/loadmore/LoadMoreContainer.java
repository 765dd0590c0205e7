// Stand-in for cube-sdk's LoadMoreContainer (the cube-sdk fork, not served by any registry): what
// a LoadMoreHandler is handed when the next page is wanted.
package in.srain.cube.views.loadmore;

public interface LoadMoreContainer {

    void loadMoreFinish(boolean emptyResult, boolean hasMore);

    void loadMoreError(int errorCode, String errorMessage);
}
