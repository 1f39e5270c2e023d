package com.server.auditor.ssh.client.presenters.sharing;

import ba.MultipleGroupPickerViewState;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/** Moxy looks this class up by name (presenter class name + "$$ViewStateProvider") to get the view state. */
public class MultipleGroupPickerPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<?> getViewState() {
        return new MultipleGroupPickerViewState();
    }
}
