/*
 * Declares annotation operations for several declaration kinds plus one constant transformation,
 * each taking a LazyResolveContext and a ClassDescriptor. Methods named add take an ArrayList
 * content and return nothing, while the load methods return an ArrayList. A nested Companion
 * singleton holds a shared EMPTY DefaultLoader.
 */
package app.descriptors;

import constants.ConstantValue;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.name.f_2;

import lazydesc.LazyResolveContext;

import classes.ClassDescriptor;

import annotations.ParameterAnnotations;

public interface AnnotationAndConstantLoader {

    /**
     * Reading COMPANION initializes Companion, which creates INSTANCE first and then EMPTY, in
     * declaration order.
     */
    Companion COMPANION = Companion.INSTANCE;

    void addClassAnnotations(LazyResolveContext proto, ClassDescriptor thisDescriptor, ArrayList content);

    void addFieldAnnotations(LazyResolveContext proto, ClassDescriptor thisDescriptor, f_2 name, ArrayList content);

    void addPropertyAnnotations(LazyResolveContext proto, ClassDescriptor thisDescriptor, f_2 name, ArrayList content);

    ConstantValue transformConstant(LazyResolveContext constantProto, ClassDescriptor thisDescriptor, ConstantValue constant);

    ArrayList loadEnumEntryAnnotations(LazyResolveContext proto, ClassDescriptor classProto);

    void loadValueParameterAnnotations(LazyResolveContext proto, ClassDescriptor thisDescriptor, f_2 name, ParameterAnnotations callableProto);

    ArrayList loadExtensionReceiverAnnotations(LazyResolveContext proto, ClassDescriptor callableProto);

    ArrayList loadBackingFieldAnnotations(LazyResolveContext proto, ClassDescriptor callableProto);

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();
        public static final DefaultLoader EMPTY = new DefaultLoader();
    }
}
