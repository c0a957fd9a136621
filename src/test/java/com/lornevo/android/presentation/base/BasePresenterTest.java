/*
 * Checks that two results handed to observers from one presenter, with no tag given, both land in
 * one shared list. They arrive in the order the subjects succeed, not the order they were
 * subscribed in.
 */
package com.lornevo.android.presentation.base;

import static org.junit.Assert.assertEquals;

import com.lornevo.android.presentation.coinPairMarket.general.GeneralCoinPairPresenter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.subjects.SingleSubject;

/** A presenter's requests made without a tag all deliver their results, whichever answers first. */
public class BasePresenterTest {
    @Test
    public void untaggedRequestsDoNotCancelEachOther() {
        GeneralCoinPairPresenter presenter = new GeneralCoinPairPresenter();
        List<String> delivered = new ArrayList<>();
        SingleSubject<String> first = SingleSubject.create();
        SingleSubject<String> second = SingleSubject.create();
        first.subscribe(presenter.createSingleObserver(delivered::add, null, null));
        second.subscribe(presenter.createSingleObserver(delivered::add, null, null));

        // The second subject succeeds before the first. If one untagged request dropped the other,
        // one value would be missing and the list would not be ["second", "first"].
        second.onSuccess("second");
        first.onSuccess("first");
        assertEquals(Arrays.asList("second", "first"), delivered);
    }
}
