#extension GL_OES_EGL_image_external : require
// Copies an external texture of an encrypted 3D resource into the frame buffer. The frame is
// passed on as it comes; the 3D program of the native library works on the frame buffer.
precision mediump float;
varying vec2 vTexCoord;
uniform samplerExternalOES sTexture;

void main() {
    gl_FragColor = texture2D(sTexture, vTexCoord);
}
