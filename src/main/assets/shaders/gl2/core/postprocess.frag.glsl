// Post-process pass: copies the frame unchanged. res (1, height/width) and gravity_points
// (x, y in 0..1, strength) are read so the uniforms stay declared; the branch never runs, as
// strengths are never negative.
#ifdef GL_ES
precision mediump float;
#endif

varying vec4 v_color;
varying vec2 v_texCoords;

uniform sampler2D u_texture;
uniform vec2 res;
uniform vec3 gravity_points[10];

void main() {
    float strength = 0.0;
    for (int i = 0; i < 10; i++) {
        strength += gravity_points[i].z;
    }
    vec4 color = v_color * texture2D(u_texture, v_texCoords);
    if (strength < 0.0) {
        color.rg += res;
    }
    gl_FragColor = color;
}
