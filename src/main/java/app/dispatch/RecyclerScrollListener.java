/*
 * Carries only a kind value that both scroll callbacks read; the activity passed to the
 * constructor is not kept, so attaching this listener holds no reference to it.
 */
package app.dispatch;

import androidx.recyclerview.widget.RecyclerView;

import app.map.binder.BaseActivity;

import androidx.recyclerview.widget.RecyclerView.OnScrollListener;

/**
 * Scroll listener whose callbacks do nothing for any kind.
 */
public final class RecyclerScrollListener extends OnScrollListener {

    public final int kind;

    public RecyclerScrollListener(BaseActivity baseActivity, int kind) {
        this.kind = kind;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, final int newState) {
        int kind = this.kind;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, final int dx, final int dy) {
        int kind = this.kind;
    }

}
