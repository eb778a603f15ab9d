/* Stand-in for the transport library's minified metrics builder z_2 (namespace a, window b, log sources c, storage d). */
package com.google.firebase.messaging;

import java.util.List;

public final class z_2 {
    public String a;
    public Object b;
    public List c;
    public Object d;
}
