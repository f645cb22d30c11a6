package cn.ralvefen.commonlibrary.utils.rx;

import cn.ralvefen.commonlibrary.http.ApiConstants;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer reduced to two outcomes: onSuccess for each value, onFailure for the error. An error
 * that is not an ErrorMsgException reaches onFailure wrapped as ERROR_RUNTIME.
 */
public abstract class SuccessFailureAction<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(ErrorMsgException e);

    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * Called for every value, so a stream of several values calls onSuccess several times.
     */
    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Every error is printed before it is passed on. A wrapped error keeps the original as its
        // cause.
        e.printStackTrace();
        if (e instanceof ErrorMsgException) {
            onFailure((ErrorMsgException) e);
        } else {
            onFailure(new ErrorMsgException(ApiConstants.ERROR_RUNTIME, ApiConstants.ERROR_MSG_RUNTIME, e));
        }
    }

    /**
     * Completion is not reported, so an empty stream calls neither onSuccess nor onFailure.
     */
    @Override
    public void onComplete() {
    }
}
