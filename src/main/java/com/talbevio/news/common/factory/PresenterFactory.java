/*
 * Maps each MVP contract's View to a concrete presenter through overloads of one static create
 * method, so callers depend only on the contract types. The compiler picks the overload from the
 * static type of the argument. Each call builds a new presenter bound to that view, and nothing is
 * cached or shared between calls. A view class that implements more than one of these View
 * interfaces needs a cast to pick an overload, or the call is ambiguous.
 */
package com.talbevio.news.common.factory;

import com.talbevio.news.mvp.CollectContract;
import com.talbevio.news.mvp.ComplaintContract;
import com.talbevio.news.mvp.ContactContract;
import com.talbevio.news.mvp.FeedbackContract;
import com.talbevio.news.mvp.FocusCategoryContract;
import com.talbevio.news.mvp.FocusListContract;
import com.talbevio.news.mvp.FocusTabContract;
import com.talbevio.news.mvp.JournalDetailContract;
import com.talbevio.news.mvp.JournalDirContract;
import com.talbevio.news.mvp.MessageContract;
import com.talbevio.news.mvp.MyCommentContract;
import com.talbevio.news.mvp.NewsDetailContract;
import com.talbevio.news.mvp.PostPublishContract;
import com.talbevio.news.mvp.ProfileContract;
import com.talbevio.news.mvp.ProfileEditContract;
import com.talbevio.news.mvp.ResetPasswordContract;
import com.talbevio.news.mvp.SearchContract;
import com.talbevio.news.mvp.SearchResultContract;
import com.talbevio.news.mvp.SplashContract;
import com.talbevio.news.mvp.UserInfoContract;
import com.talbevio.news.mvp.VideoListContract;
import com.talbevio.news.presenter.CollectPresenter;
import com.talbevio.news.presenter.ContactPresenter;
import com.talbevio.news.presenter.FeedbackPresenter;
import com.talbevio.news.presenter.FeedbackSubmitPresenter;
import com.talbevio.news.presenter.FocusListPresenter;
import com.talbevio.news.presenter.FocusTabPresenter;
import com.talbevio.news.presenter.JournalDetailPresenter;
import com.talbevio.news.presenter.JournalDirPresenter;
import com.talbevio.news.presenter.LoginPresenter;
import com.talbevio.news.presenter.MessagePresenter;
import com.talbevio.news.presenter.ModifyInfoPresenter;
import com.talbevio.news.presenter.MyCommentPresenter;
import com.talbevio.news.presenter.NewsDetailPresenter;
import com.talbevio.news.presenter.RegisterPresenter;
import com.talbevio.news.presenter.ResetPasswordPresenter;
import com.talbevio.news.presenter.SearchHotWordPresenter;
import com.talbevio.news.presenter.SearchResultPresenter;
import com.talbevio.news.presenter.SplashPresenter;
import com.talbevio.news.presenter.UserInfoPresenter;
import com.talbevio.news.presenter.VideoCategoryPresenter;
import com.talbevio.news.presenter.VideoListPresenter;

public class PresenterFactory {


    /**
     * Return types are the contract's Presenter interface. A different concrete class can be
     * swapped in only if it implements that interface and takes the View in its constructor.
     */
    public static FocusTabContract.Presenter create(FocusTabContract.View view) {
        return new FocusTabPresenter(view);
    }

    public static FocusListContract.Presenter create(FocusListContract.View view) {
        return new FocusListPresenter(view);
    }

    /**
     * SearchContract views receive a SearchHotWordPresenter; search results use the separate
     * SearchResultContract overload below.
     */
    public static SearchContract.Presenter create(SearchContract.View view) {
        return new SearchHotWordPresenter(view);
    }

    /**
     * FocusCategoryContract views receive a VideoCategoryPresenter. Contract and presenter names
     * differ here, so follow this mapping when tracing calls.
     */
    public static FocusCategoryContract.Presenter create(FocusCategoryContract.View view) {
        return new VideoCategoryPresenter(view);
    }

    public static VideoListContract.Presenter create(VideoListContract.View view) {
        return new VideoListPresenter(view);
    }

    public static JournalDirContract.Presenter create(JournalDirContract.View view) {
        return new JournalDirPresenter(view);
    }

    public static JournalDetailContract.Presenter create(JournalDetailContract.View view) {
        return new JournalDetailPresenter(view);
    }

    public static NewsDetailContract.Presenter create(NewsDetailContract.View view) {
        return new NewsDetailPresenter(view);
    }

    /**
     * ProfileContract views receive a RegisterPresenter, and ProfileEditContract views below
     * receive a LoginPresenter.
     */
    public static ProfileContract.Presenter create(ProfileContract.View view) {
        return new RegisterPresenter(view);
    }

    public static ProfileEditContract.Presenter create(ProfileEditContract.View view) {
        return new LoginPresenter(view);
    }

    /**
     * FeedbackSubmitPresenter must implement FeedbackContract.Presenter for this to compile, and
     * FeedbackPresenter below must implement PostPublishContract.Presenter. Swapping the two
     * breaks the build unless both implement both interfaces.
     */
    public static FeedbackContract.Presenter create(FeedbackContract.View view) {
        return new FeedbackSubmitPresenter(view);
    }

    /**
     * ComplaintContract views receive a ModifyInfoPresenter.
     */
    public static ComplaintContract.Presenter create(ComplaintContract.View view) {
        return new ModifyInfoPresenter(view);
    }

    public static SearchResultContract.Presenter create(SearchResultContract.View view) {
        return new SearchResultPresenter(view);
    }

    public static MyCommentContract.Presenter create(MyCommentContract.View view) {
        return new MyCommentPresenter(view);
    }

    /**
     * PostPublishContract views receive a FeedbackPresenter, not the FeedbackSubmitPresenter used
     * for FeedbackContract.
     */
    public static PostPublishContract.Presenter create(PostPublishContract.View view) {
        return new FeedbackPresenter(view);
    }

    public static CollectContract.Presenter create(CollectContract.View view) {
        return new CollectPresenter(view);
    }

    public static UserInfoContract.Presenter create(UserInfoContract.View view) {
        return new UserInfoPresenter(view);
    }

    public static ResetPasswordContract.Presenter create(ResetPasswordContract.View view) {
        return new ResetPasswordPresenter(view);
    }

    public static MessageContract.Presenter create(MessageContract.View view) {
        return new MessagePresenter(view);
    }

    /**
     * Like every overload here, this returns a fresh presenter; the view has to keep the instance
     * if later calls must share its state.
     */
    public static SplashContract.Presenter create(SplashContract.View view) {
        return new SplashPresenter(view);
    }

    public static ContactContract.Presenter create(ContactContract.View view) {
        return new ContactPresenter(view);
    }
}
