// Stand-in for GalleryFinal (not served): PauseOnScrollListener (b() = resume, c() = pause loading).
package cn.finalteam.galleryfinal;

public abstract class j {
    protected final boolean pauseOnScroll;
    protected final boolean pauseOnFling;

    public j(boolean pauseOnScroll, boolean pauseOnFling) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    public abstract void b();

    public abstract void c();
}
