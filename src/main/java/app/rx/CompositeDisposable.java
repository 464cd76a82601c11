/*
 * Holds a set of RxJava Disposables so they can be disposed together, with a one-way disposed
 * flag. The set is created lazily on the first add and is only read or replaced inside
 * synchronized(this); the volatile flag lets most calls return before locking and is checked again
 * inside the lock. dispose and clear both detach the set under the lock and hand it to disposeAll
 * outside it; dispose also sets the flag, after which add disposes each incoming item and returns
 * false.
 */
package app.rx;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.OpenHashSet;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Null until the first add, and null again after clear or dispose.
     */
    public OpenHashSet<Disposable> disposables;
    public volatile boolean disposed;

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public void dispose() {
        if (!this.disposed) {
            OpenHashSet<Disposable> openHashSet;
            synchronized (this) {
                if (this.disposed) {
                    return;
                }

                this.disposed = true;
                openHashSet = this.disposables;
                this.disposables = null;
            }

            // Runs outside the lock, so no item's dispose callback executes while this monitor is
            // held.
            this.disposeAll(openHashSet);
        }
    }

    @Override
    public boolean add(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "disposable is null");
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    OpenHashSet<Disposable> set = this.disposables;
                    if (set == null) {
                        set = new OpenHashSet<>();
                        this.disposables = set;
                    }

                    set.add(disposable);
                    return true;
                }
            }
        }

        // Reached only once the container is disposed: the item is disposed at once and false
        // tells the caller it was not kept.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable disposable) {
        // Disposes the item only when it was actually in the set; an absent item is left untouched
        // and false is returned.
        if (!this.delete(disposable)) {
            return false;
        } else {
            disposable.dispose();
            return true;
        }
    }

    // Removes the disposable without disposing it.
    @Override
    public boolean delete(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "disposables is null");
        if (this.disposed) {
            return false;
        } else {
            synchronized (this) {
                if (this.disposed) {
                    return false;
                } else {
                    OpenHashSet<Disposable> set = this.disposables;
                    return set != null && set.remove(disposable);
                }
            }
        }
    }

    public void clear() {
        if (!this.disposed) {
            OpenHashSet<Disposable> openHashSet;
            synchronized (this) {
                if (this.disposed) {
                    return;
                }

                // Unlike dispose, the flag stays false, so later adds start a new set.
                openHashSet = this.disposables;
                this.disposables = null;
            }

            this.disposeAll(openHashSet);
        }
    }

    public void disposeAll(OpenHashSet<Disposable> set) {
        if (set != null) {
            List<Throwable> throwables = null;
            Object[] objs = set.keys();
            int len = objs.length;

            int i;
            for(i = 0; i < len; ++i) {
                Object obj = objs[i];
                // The instanceof test also skips null entries of the key array.
                if (obj instanceof Disposable) {
                    try {
                        ((Disposable)obj).dispose();
                    } catch (Throwable throwable) {
                        // Fatal errors are rethrown at once; other failures are collected so the
                        // remaining items are still disposed.
                        Exceptions.throwIfFatal(throwable);
                        if (throwables == null) {
                            throwables = new ArrayList<>();
                        }

                        throwables.add(throwable);
                    }
                }
            }

            if (throwables != null) {
                // One failure is rethrown through wrapOrThrow; several are bundled, so two
                // throwing items out of three give a CompositeException of two after all three
                // were tried.
                if (throwables.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow(throwables.get(0));
                } else {
                    throw new CompositeException(throwables);
                }
            }
        }
    }

    public int size() {
        // Zero when disposed or when nothing has been added since the last clear.
        if (this.disposed) {
            return 0;
        } else {
            synchronized (this) {
                if (this.disposed) {
                    return 0;
                } else {
                    OpenHashSet<Disposable> set = this.disposables;
                    return set != null ? set.size() : 0;
                }
            }
        }
    }
}
