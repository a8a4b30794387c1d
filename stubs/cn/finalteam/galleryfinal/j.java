// Stand-in for GalleryFinal (not served): PauseOnScrollListener (b() = resume, c() = pause loading); the stand-in shows no gallery, so it is kept and not called.
package cn.finalteam.galleryfinal;

public abstract class j {
    public j(boolean pauseOnScroll, boolean pauseOnFling) {
    }

    public abstract void b();

    public abstract void c();
}
