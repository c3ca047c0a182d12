// Stand-in for the GalleryFinal library's ImageLoader (not served by the registry). The stand-in
// album shows no thumbnails, so it asks the loader for nothing.
package cn.finalteam.galleryfinal;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
}
