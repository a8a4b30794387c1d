// Stand-in for GalleryFinal (not served): PauseOnScrollListener (resume or pause loading); the stand-in shows no gallery, so it is kept and not called.
package cn.finalteam.galleryfinal;

public abstract class PauseOnScrollListener {
    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
    }

    public abstract void resume();

    public abstract void pause();
}
