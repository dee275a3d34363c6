#extension GL_OES_EGL_image_external : require
// Copies an external texture (a video or camera frame) into the frame buffer.
precision mediump float;
varying vec2 vTexCoord;
uniform samplerExternalOES sTexture;

void main() {
    gl_FragColor = texture2D(sTexture, vTexCoord);
}
