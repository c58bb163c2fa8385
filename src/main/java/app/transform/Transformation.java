/*
 * Contract for one step that takes image data and a config and returns image data.
 */
package app.transform;

import app.config.TransformConfig;

import app.image.ImageData;

public interface Transformation {
  ImageData transform(ImageData imageData, TransformConfig params);
}
