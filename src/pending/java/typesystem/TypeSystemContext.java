/*
 * Declares the queries a type checker puts to type markers: boolean tests, bound and supertype
 * lookups, indexed access to arguments, and methods that return new or changed types. It extends
 * TypeEqualityChecker, so an implementation must also supply isEqualTypes. Results flow between
 * methods by type: for example, a CapturedTypeConstructorMarker from getCapturedType is what the
 * capture queries accept, and a TypeSubstitutionMarker from getSubstitutionAt feeds
 * isSubtypeOfArgument and getVarianceOf.
 */
package typesystem;

import eg.M_2;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.types.J_2;
import kotlin.reflect.jvm.internal.impl.types.Z_2;
import kotlin.reflect.jvm.internal.impl.types.e0_2;
import kotlin.reflect.jvm.internal.impl.types.g0_2;
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;
import kotlin.reflect.jvm.internal.impl.types.n0_2;
import kotlin.reflect.jvm.internal.impl.types.q_2;
import kotlin.reflect.jvm.internal.impl.types.w_2;

/**
 * Operations on type markers used by the type checker.
 */
public interface TypeSystemContext extends TypeEqualityChecker {
    J_2 lowerTypeBound(SimpleTypeMarkerBase markerBase);

    J_2 upperTypeBound(SimpleTypeMarkerBase markerBase);

    TypeArgumentListMarker getArgumentList(TypeConstructorMarker typeConstructor);

    /**
     * An index-based accessor with no declared bounds. The valid index range is set by each
     * implementation, as it is for the other index-taking methods.
     */
    TypeProjectionMarker getArgumentAt(TypeConstructorMarker typeConstructor, int index);

    TypeProjectionMarker getTypeArgumentAt(SimpleTypeMarker simpleTypeMarker, int index);

    boolean isStubType(TypeMarker typeMarker);

    boolean isError(TypeMarker typeMarker);

    TypeProjectionMarker getArgumentFromList(TypeArgumentListMarker typeArgumentListMarker, int index);

    /**
     * Returns a Collection with no declared order, size or mutability, so callers should not rely
     * on any of them.
     */
    Collection<SimpleTypeMarker> getUpperBounds(TypeConstructorMarker typeConstructor);

    Z_2 getFlexibleLowerBound(SimpleTypeMarker typeMarker);

    n0_2 toUnwrappedType(SimpleTypeMarker simpleTypeMarker);

    boolean isMarkedNullable(SimpleTypeMarker simpleTypeMarker);

    Collection<SimpleTypeMarker> getSupertypes(TypeMarker typeMarker);

    g0_2 getTypeConstructorOf(SimpleTypeMarker simpleTypeMarker);

    /**
     * Counts are plain ints. Nothing in this interface ties them to the index accessors, so any
     * such pairing is up to the implementation.
     */
    int countTypeArguments(SimpleTypeMarker simpleTypeMarker);

    int getArgumentCount(TypeArgumentListMarker typeArgumentListMarker);

    Z_2 getLowerBound(TypeConstructorMarker typeConstructor);

    boolean isInlineType(TypeMarker typeMarker);

    boolean isFlexible(TypeConstructorMarker typeConstructor);

    boolean isIntersection(TypeConstructorMarker typeConstructor);

    int countSupertypes(TypeMarker typeMarker);

    w_2 getTypeParameterOf(SimpleTypeMarker simpleTypeMarker);

    M_2 getClassTypeOf(KotlinTypeMarkerBase markerBase);

    /**
     * Returns the same TypeVariance enum that TypeVarianceConverter produces from Variance.
     */
    TypeVariance getVarianceOfArgument(TypeProjectionMarker typeProjectionMarker);

    n0_2 getApproximatedType(CapturedTypeConstructorMarker capturedTypeConstructorMarker);

    q_2 getParameterizedBounds(TypeConstructorMarker typeConstructor);

    boolean isStarProjection(TypeConstructorMarker typeConstructor);

    boolean isTypeParameter(TypeConstructorMarker typeConstructor);

    boolean isCapturedStatusPending(CapturedTypeConstructorMarker capturedTypeConstructorMarker);

    boolean isInlineClass(TypeConstructorMarker typeConstructor);

    J_2 makeNullable(SimpleTypeMarker simpleTypeMarker);

    /**
     * Its result is the argument type taken by isCaptured, getCaptureStatus,
     * isCapturedStatusPending, getApproximatedType and getCapturedArgumentsState.
     */
    CapturedTypeConstructorMarker getCapturedType(TypeConstructorMarker typeConstructor);

    J_2 getNullableTypeOf(SimpleTypeMarker simpleTypeMarker);

    boolean isArrayType(TypeMarker typeMarker);

    boolean isDynamicType(TypeMarker typeMarker);

    boolean isClassType(TypeConstructorMarker typeConstructor);

    boolean isIntegerLiteralType(TypeConstructorMarker typeConstructor);

    boolean isPrimitiveType(SimpleTypeMarker simpleTypeMarker);

    n0_2 getTypeOfProjection(TypeProjectionMarker typeProjectionMarker);

    boolean isDenotable(TypeMarker typeMarker);

    /**
     * Takes a CaptureStatus that selects how the capture is made, and returns the same J_2 type as
     * lowerTypeBound and makeNullable.
     */
    J_2 captureFromArguments(TypeConstructorMarker typeConstructor, CaptureStatus captureStatus);

    kotlin.reflect.jvm.internal.impl.types.checker.j_2 getCapturedArgumentsState(CapturedTypeConstructorMarker capturedTypeConstructorMarker);

    TypeSubstitutionMarker getSubstitutionAt(TypeMarker typeMarker, int index);

    /**
     * Takes a raw ArrayList, so the element type is not checked at compile time.
     */
    n0_2 createIntersectionType(ArrayList arrayList);

    SimpleTypeMarker getWithoutNullability(SimpleTypeMarker simpleTypeMarker);

    CaptureStatus getCaptureStatus(CapturedTypeConstructorMarker capturedTypeConstructorMarker);

    TypeConstructorMarker getUnderlyingTypeConstructor(TypeConstructorMarker typeConstructorMarker);

    boolean isAnyOrNullable(SimpleTypeMarker simpleTypeMarker);

    boolean isNothingOrNullable(SimpleTypeMarker simpleTypeMarker);

    boolean isCaptured(CapturedTypeConstructorMarker capturedTypeConstructorMarker);

    J_2 getSubtypeOf(FlexibleTypeConstructorMarker flexibleTypeConstructorMarker);

    /**
     * Accepts the TypeSubstitutionMarker that getSubstitutionAt returns, paired with any
     * TypeMarker.
     */
    boolean isSubtypeOfArgument(TypeSubstitutionMarker typeSubstitutionMarker, TypeMarker typeMarker);

    TypeVariance getVarianceOf(TypeSubstitutionMarker typeSubstitutionMarker);

    e0_2 getTypeOfDescriptor(Ag.b_2 descriptor);

    boolean isSameType(TypeMarker typeMarker, TypeMarker typeMarker2);

    J_2 withNullability(SimpleTypeMarker simpleTypeMarker);

    /**
     * The only void method in this interface, so any effect it has is a side effect inside the
     * implementation.
     */
    void recordSubtypeCheck(TypeConstructorMarker subType, TypeMarker superType);

    kotlin.reflect.jvm.internal.impl.types.checker.c_2 createForkedChecker(TypeConstructorMarker typeConstructor);

    boolean isStarArgument(TypeProjectionMarker typeProjectionMarker);

    /**
     * The effect of the boolean typeParameter argument is defined by each implementation.
     */
    J_2 makeDefinitelyNotNull(TypeConstructorMarker typeConstructor, boolean typeParameter);

    boolean isNothingType(TypeMarker typeMarker);

    boolean isDefinitelyNotNull(SimpleTypeMarker simpleTypeMarker);
}
