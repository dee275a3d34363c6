// Full-screen quad: position through uMVPMatrix, texture coordinate through uSTMatrix.
uniform mat4 uMVPMatrix;
uniform mat4 uSTMatrix;
attribute vec4 aPosition;
attribute vec4 aTexCoord;
varying vec2 vTexCoord;

void main() {
    gl_Position = uMVPMatrix * aPosition;
    vTexCoord = (uSTMatrix * aTexCoord).xy;
}
