package coil.util

import android.view.InputDevice
import android.view.KeyEvent
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.snapshots.MutableSnapshot
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.input.key.Key_androidKt
import androidx.emoji2.text.MetadataRepo
import androidx.tracing.Trace
import coil.disk.DiskLruCache
import coil.size.Dimension
import java.io.IOException
import kotlin.ResultKt
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.TypesJVMKt
import kotlin.reflect.jvm.internal.`KTypeImpl$$Lambda$1`
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EnumEntrySyntheticClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaField
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationTypeQualifierResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.`LazyJavaClassMemberScope$$Lambda$1`
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.AbstractSignatureParts
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementInfo
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedAnnotations
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.Response
import okhttp3.internal.connection.RealCall
import org.threeten.bp.format.DateTimeParseContext
import retrofit2.HttpException

/**
 * OkHttp [Callback] that resumes [continuation]; as a function, its behaviour is picked by [classId].
 */
class ContinuationCallback(
    @JvmField val call: Any?,
    @JvmField val classId: Int,
    @JvmField val continuation: Any?
) : Callback, (Any?) -> Any? {

    /**
     * Builds a MutableSnapshot whose invalid set is the input, passing call and continuation as
     * its two observer functions in that order. Both may be null, since they are cast to nullable
     * function types.
     */
    private fun takeNestedMutableSnapshot(input: Any?): Any {
        val invalid = input as SnapshotIdSet
        // The read and the increment of SnapshotKt.nextSnapshotId happen under SnapshotKt.lock, so
        // two callers cannot receive the same id. With nextSnapshotId at 7, this call gets 7 and
        // leaves 8 for the next.
        val snapshotId = synchronized(SnapshotKt.lock) {
            val id = SnapshotKt.nextSnapshotId
            SnapshotKt.nextSnapshotId = id + 1
            id
        }
        @Suppress("UNCHECKED_CAST")
        return MutableSnapshot(
            snapshotId,
            invalid,
            call as ((Any) -> Unit)?,
            continuation as ((Any) -> Unit)?
        )
    }

    /**
     * Dispatches on classId, which is fixed at construction, so each instance acts as one function
     * only: ids 0 to 10 have their own branches and any other value falls to the else branch. A
     * value of the wrong type makes a cast throw ClassCastException, except in branch 0, where the
     * try block swallows every Throwable.
     */
    override fun invoke(input: Any?): Any? {
        return when (classId) {
            // Cancels call as a RealCall and returns Unit whatever happens; any exception from the
            // cast or from cancel is ignored.
            0 -> {
                try {
                    (call as RealCall).cancel()
                } catch (_: Throwable) {}
                Unit
            }
            // Returns true only when the selection was cleared, so the caller can tell whether the
            // key event was consumed; input must be a Compose KeyEvent.
            1 -> {
                val nativeKeyEvent = (input as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
                // Any other key or event type, or a state whose handle is not in Selection, leaves
                // this false.
                var handled = false
                // Releasing back while a selection handle is shown clears the selection.
                if ((call as LegacyTextFieldState).handleState == HandleState.Selection &&
                    nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BACK &&
                    Key_androidKt.getType_ZmokQxo(nativeKeyEvent) == 1
                ) {
                    (continuation as TextFieldSelectionManager).`deselect__kEHs6E$foundation_release`(null)
                    handled = true
                }
                handled
            }
            2 -> {
                val nativeKeyEvent = (input as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
                val device: InputDevice? = nativeKeyEvent.device
                // Stays false for virtual devices, devices without D-pad support, events from the
                // keyboard source, events whose type is not 2, and D-pad keys other than the five
                // checked below.
                var handled = false
                // Hardware D-pad presses move focus; the center key shows the soft keyboard.
                if (device != null && device.supportsSource(InputDevice.SOURCE_DPAD) && !device.isVirtual &&
                    Key_androidKt.getType_ZmokQxo(nativeKeyEvent) == 2 &&
                    nativeKeyEvent.source != InputDevice.SOURCE_KEYBOARD
                ) {
                    // Each arrow key reports whatever moveFocus returns, so a press that finds no
                    // focus target counts as unhandled. The center key counts as handled even when
                    // keyboardController is null.
                    val focusOwner = call as FocusOwner
                    if (BasicTextKt.`_access$isKeyCode_YhN2O0w`(KeyEvent.KEYCODE_DPAD_UP, nativeKeyEvent)) {
                        handled = focusOwner.moveFocus_3ESFkO8(5)
                    } else if (BasicTextKt.`_access$isKeyCode_YhN2O0w`(KeyEvent.KEYCODE_DPAD_DOWN, nativeKeyEvent)) {
                        handled = focusOwner.moveFocus_3ESFkO8(6)
                    } else if (BasicTextKt.`_access$isKeyCode_YhN2O0w`(KeyEvent.KEYCODE_DPAD_LEFT, nativeKeyEvent)) {
                        handled = focusOwner.moveFocus_3ESFkO8(3)
                    } else if (BasicTextKt.`_access$isKeyCode_YhN2O0w`(KeyEvent.KEYCODE_DPAD_RIGHT, nativeKeyEvent)) {
                        handled = focusOwner.moveFocus_3ESFkO8(4)
                    } else if (BasicTextKt.`_access$isKeyCode_YhN2O0w`(KeyEvent.KEYCODE_DPAD_CENTER, nativeKeyEvent)) {
                        (continuation as LegacyTextFieldState).keyboardController?.show()
                        handled = true
                    }
                }
                handled
            }
            3 -> {
                // Removes continuation from the editor's written list while holding the entry's
                // monitor, so the removal cannot interleave with other code that synchronizes on
                // the same entry; returns Unit.
                val editor = call as DiskLruCache.Editor
                val entry = editor.entry
                synchronized(entry) {
                    @Suppress("UNCHECKED_CAST")
                    (editor.written as ArrayList<Any?>).remove(continuation)
                }
                Unit
            }
            // input must be a SnapshotIdSet; the id is allocated before the snapshot is built.
            4 -> takeNestedMutableSnapshot(input)
            // Resolves a class nested in the scope's owner by name, trying three sources in order:
            // the nested-class index, then the generated nested-class names, then the enum-entry
            // index. The first source that contains the name decides the outcome, so a name in the
            // nested index never reaches the enum lookup even when loading it fails. Returns null
            // when nothing matches.
            5 -> {
                val name = input as Name
                val scope = call as LazyJavaClassMemberScope
                val isNestedClass = (scope.nestedClassIndex.invoke() as Set<*>).contains(name)
                val ownerDescriptor = scope.ownerDescriptor
                val c = continuation as MetadataRepo
                var descriptor: ClassDescriptor? = null
                if (isNestedClass) {
                    val components = c.mMetadataList as JavaResolverComponents
                    // The double-bang throws NullPointerException if the owner descriptor has no
                    // class id.
                    val nestedClassId = DescriptorUtilsKt.getClassId(ownerDescriptor)!!.createNestedClassId(name)
                    val finder = components.finder
                    // Builds a binary class name: relative name Outer.Inner in package a.b becomes
                    // a.b.Outer$Inner, and in the root package just Outer$Inner.
                    val relativeName = nestedClassId.relativeClassName.fqName.fqName.replace('.', '$')
                    val packageFqName = nestedClassId.packageFqName
                    val className = if (!packageFqName.fqName.isRoot()) {
                        packageFqName.fqName.fqName + "." + relativeName
                    } else {
                        relativeName
                    }
                    // When tryLoadClass returns null, no ReflectJavaClass is made and descriptor
                    // stays null.
                    val loaded = TypesJVMKt.tryLoadClass(finder.classLoader, className)
                    val javaClass = if (loaded != null) ReflectJavaClass(loaded) else null
                    if (javaClass != null) {
                        descriptor = LazyJavaClassDescriptor(c, ownerDescriptor, javaClass, null)
                    }
                } else if ((scope.generatedNestedClassNames.invoke() as Set<*>).contains(name)) {
                    // Only the size of the built list decides the result: zero entries leave null,
                    // one entry is returned as a ClassDescriptor, and two or more throw
                    // IllegalStateException naming the list.
                    val builder = Dimension.createListBuilder()
                    val generated = Dimension.build(builder)
                    val size = generated.size
                    if (size != 0) {
                        if (size != 1) {
                            throw IllegalStateException("Multiple classes with same name are generated: $generated")
                        }
                        descriptor = generated.single() as ClassDescriptor
                    }
                } else {
                    // For a name found in the enum-entry index, builds a synthetic enum-entry
                    // descriptor. Its member-name set is computed lazily by the storage manager,
                    // its annotations are resolved from the field, and its source element comes
                    // from the field.
                    val field = (scope.enumEntryIndex.invoke() as Map<*, *>)[name] as ReflectJavaField?
                    if (field != null) {
                        val components = c.mMetadataList as JavaResolverComponents
                        val enumMemberNames = LockBasedStorageManager.LockBasedNotNullLazyValue(
                            components.storageManager,
                            `LazyJavaClassMemberScope$$Lambda$1`(scope, 2),
                            0
                        )
                        descriptor = EnumEntrySyntheticClassDescriptor.create(
                            components.storageManager,
                            scope.ownerDescriptor,
                            name,
                            enumMemberNames,
                            ResultKt.resolveAnnotations(c, field),
                            components.sourceElementFactory.source(field)
                        )
                    }
                }
                descriptor
            }
            // Returns a one-element list holding the function when its name equals the requested
            // accessor name. Otherwise it gathers methods of that name from the class itself,
            // followed by those found in its supertypes.
            6 -> {
                val accessorName = input as Name
                val function = call as SimpleFunctionDescriptorImpl
                if (function.name == accessorName) {
                    Dimension.listOf(function)
                } else {
                    val scope = continuation as LazyJavaClassMemberScope
                    scope.searchMethodsByNameWithoutBuiltinMagic(accessorName) +
                        scope.searchMethodsInSupertypesWithoutBuiltinMagic(accessorName)
                }
            }
            // Finds the class a FindClassRequest names inside the scope's package: first as a
            // Kotlin class, then, if no Kotlin class is found, as a plain Java class. Returns null
            // when neither path yields a descriptor.
            7 -> {
                val request = input as LazyJavaPackageScope.FindClassRequest
                val scope = call as LazyJavaPackageScope
                val requestClassId = ClassId(scope.ownerDescriptor.fqName, request.name)
                val c = continuation as MetadataRepo
                val scopeContext = scope.c
                val components = c.mMetadataList as JavaResolverComponents
                // When the request carries a Java class, the Kotlin class is looked up by that
                // class's fully qualified name through the finder's class loader. Otherwise it is
                // looked up by the ClassId built from the package name and the requested name.
                var javaClass = request.javaClass
                val kotlinClass: ConnectionPool?
                if (javaClass != null) {
                    (scopeContext.mMetadataList as JavaResolverComponents).deserializedDescriptorResolver.getComponents()
                    val kotlinClassFinder = components.kotlinClassFinder
                    val className = javaClass.fqName?.fqName?.fqName
                    // A Java class without an fqName skips loading and leaves kotlinClass null.
                    val loaded = if (className != null) TypesJVMKt.tryLoadClass(kotlinClassFinder.classLoader, className) else null
                    val reflectKotlinClass = if (loaded != null) Trace.create(loaded) else null
                    kotlinClass = if (reflectKotlinClass != null) ConnectionPool(4, reflectKotlinClass) else null
                } else {
                    (scopeContext.mMetadataList as JavaResolverComponents).deserializedDescriptorResolver.getComponents()
                    kotlinClass = components.kotlinClassFinder.findKotlinClassOrContent(requestClassId, MetadataVersion.INSTANCE)
                }
                // delegate is null when no class was found, and foundClassId is then null too,
                // which still lets the lookup below run.
                val delegate = kotlinClass?.delegate as ReflectKotlinClass?
                val foundClassId = if (delegate != null) ReflectClassUtilKt.getClassId(delegate.klass) else null
                var descriptor: ClassDescriptor? = null
                // Nested and local classes are resolved through their outer class instead.
                if (foundClassId == null || !foundClassId.isNestedClass() && !foundClassId.isLocal) {
                    // Starts as NotFound. A delegate whose header kind is CLASS becomes Found only
                    // if its class data reads and deserializes to a descriptor; any other header
                    // kind becomes SyntheticClass.
                    var lookupResult: Any = LazyJavaPackageScope.KotlinClassLookupResult.NotFound.INSTANCE
                    if (delegate != null) {
                        if (delegate.classHeader.address == KotlinClassHeader.Kind.CLASS) {
                            val resolver = (scopeContext.mMetadataList as JavaResolverComponents).deserializedDescriptorResolver
                            val data = resolver.`readClassData$descriptors_jvm`(delegate)
                            val deserialized = if (data == null) {
                                null
                            } else {
                                resolver.getComponents().classDeserializer.deserializeClass(
                                    ReflectClassUtilKt.getClassId(delegate.klass),
                                    data
                                )
                            }
                            if (deserialized != null) {
                                lookupResult = LazyJavaPackageScope.KotlinClassLookupResult.Found(deserialized)
                            }
                        } else {
                            lookupResult = LazyJavaPackageScope.KotlinClassLookupResult.SyntheticClass.INSTANCE
                        }
                    }
                    // Found yields its descriptor, SyntheticClass yields null without trying Java,
                    // and NotFound falls through to the Java lookup.
                    if (lookupResult is LazyJavaPackageScope.KotlinClassLookupResult.Found) {
                        descriptor = lookupResult.descriptor
                    } else if (lookupResult !is LazyJavaPackageScope.KotlinClassLookupResult.SyntheticClass) {
                        if (lookupResult !is LazyJavaPackageScope.KotlinClassLookupResult.NotFound) {
                            throw HttpException(0)
                        }
                        // If the request has no Java class, one is loaded by binary name from
                        // requestClassId; for example, package a.b and name C give a.b.C.
                        if (javaClass == null) {
                            val finder = components.finder
                            val relativeName = requestClassId.relativeClassName.fqName.fqName.replace('.', '$')
                            val packageFqName = requestClassId.packageFqName
                            val className = if (!packageFqName.fqName.isRoot()) {
                                packageFqName.fqName.fqName + "." + relativeName
                            } else {
                                relativeName
                            }
                            val loaded = TypesJVMKt.tryLoadClass(finder.classLoader, className)
                            javaClass = if (loaded != null) ReflectJavaClass(loaded) else null
                        }
                        if (javaClass != null) {
                            val fqName = javaClass.fqName
                            // The Java class is kept only when its parent equals the scope owner's
                            // fqName, so a.b.C is accepted for package a.b but rejected for
                            // package a. A root fqName is rejected outright.
                            if (fqName != null && !fqName.fqName.isRoot()) {
                                val ownerDescriptor = scope.ownerDescriptor
                                if (fqName.parent() == ownerDescriptor.fqName) {
                                    descriptor = LazyJavaClassDescriptor(c, ownerDescriptor, javaClass, null)
                                }
                            }
                        }
                    }
                }
                descriptor
            }
            // Decides whether an annotation applies to the type. A lazy Java annotation gives true
            // at once if it is freshly supported as a type-use annotation or if parts.parsed is
            // TYPE_PARAMETER_BOUNDS. Otherwise the result is true only for a primitive array type
            // whose annotation carries a Target listing TYPE. A null type, a type without a
            // declaration descriptor, or any other type gives false.
            8 -> {
                val typeAndQualifiers = continuation as AbstractSignatureParts.TypeAndDefaultQualifiers
                val parts = call as DateTimeParseContext
                val annotation = input as AnnotationDescriptor
                val c = parts.overrideChronology as MetadataRepo
                var result = false
                if (annotation is LazyJavaAnnotationDescriptor) {
                    if (annotation.isFreshlySupportedTypeUseAnnotation) {
                        return true
                    }
                    if (parts.parsed == AnnotationQualifierApplicabilityType.TYPE_PARAMETER_BOUNDS) {
                        return true
                    }
                }
                val type = typeAndQualifiers.type
                if (type != null) {
                    val declarationDescriptor = (type as KotlinType).constructor.declarationDescriptor
                    // On primitive arrays only annotations targeting TYPE count.
                    if (declarationDescriptor != null &&
                        KotlinBuiltIns.getPrimitiveArrayType(declarationDescriptor) != null
                    ) {
                        // With no Target meta-annotation the result stays false; arguments are
                        // compared as strings, so only an exact TYPE entry counts.
                        val target = AnnotationTypeQualifierResolver.findAnnotation(annotation, StandardNames.FqNames.target)
                        if (target != null) {
                            val arguments = AnnotationTypeQualifierResolver.enumArguments(target, false) as List<*>
                            if (arguments.any { it == "TYPE" }) {
                                (c.mMetadataList as JavaResolverComponents).settings
                                result = true
                            }
                        }
                    }
                }
                result
            }
            9 -> {
                // Returns the qualifiers for a type position: the enhancement info's entry for the
                // index wins, then the defaults array at that index, then JavaTypeQualifiers.NONE.
                // With defaults of size 3 and no info entry, index 2 gives defaults[2], while
                // index 3 or -1 gives NONE.
                val index = (input as Number).toInt()
                // info may be null, in which case only the defaults are consulted.
                val info = call as TypeEnhancementInfo?
                if (info != null) {
                    val qualifiers = info.map[index] as JavaTypeQualifiers?
                    if (qualifiers != null) {
                        return qualifiers
                    }
                }
                if (index >= 0) {
                    @Suppress("UNCHECKED_CAST")
                    val defaults = continuation as Array<JavaTypeQualifiers>
                    if (index < defaults.size) {
                        return defaults[index]
                    }
                }
                JavaTypeQualifiers.NONE
            }
            // Forwards both descriptors to factory.conflict, continuation first and input second,
            // and returns Unit.
            10 -> {
                val second = input as CallableMemberDescriptor
                val factory = call as DescriptorFactory
                val first = continuation as CallableMemberDescriptor
                factory.conflict(first, second)
                Unit
            }
            else -> {
                // Looks up the name among the enum entries held in call's map; a name that is not
                // an entry returns null.
                val name = input as Name
                val enumEntries = call as Dispatcher
                val entry = (enumEntries.executorServiceOrNull as LinkedHashMap<*, *>)[name] as ProtoBuf.EnumEntry?
                if (entry != null) {
                    val classDescriptor = continuation as DeserializedClassDescriptor
                    // Creates a synthetic enum-entry descriptor owned by continuation. It reuses
                    // call's lazy value as the member-name source, builds its annotations lazily
                    // from the proto entry, and has no source element.
                    EnumEntrySyntheticClassDescriptor.create(
                        classDescriptor.c.components.storageManager,
                        classDescriptor,
                        name,
                        enumEntries.runningAsyncCalls as LockBasedStorageManager.LockBasedNotNullLazyValue,
                        DeserializedAnnotations(
                            classDescriptor.c.components.storageManager,
                            `KTypeImpl$$Lambda$1`(classDescriptor, 17, entry)
                        ),
                        SourceElement.NO_SOURCE
                    )
                } else {
                    null
                }
            }
        }
    }

    /**
     * OkHttp calls this when the request fails; resumeWithException makes the suspended coroutine
     * throw e.
     */
    override fun onFailure(call: Call, e: IOException) {
        // Don't bother resuming if the request was canceled.
        if (!call.isCanceled()) {
            @Suppress("UNCHECKED_CAST")
            (continuation as CancellableContinuation<Response>).resumeWithException(e)
        }
    }

    /**
     * Resumes the coroutine with the response. Unlike onFailure, it does not check whether the
     * call was canceled.
     */
    override fun onResponse(call: Call, response: Response) {
        @Suppress("UNCHECKED_CAST")
        (continuation as CancellableContinuation<Response>).resume(response)
    }
}
