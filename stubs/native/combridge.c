/* Stands in for the Microsoft VM's COM bridge: a JVMTI agent library that carries out the native
 * pdl.RAISEObjRegistry.GetObject by asking host.ObjectRegistry for the object registered under
 * the name. HotSpot resolves native methods in agent libraries, so the JVM is started with
 * -agentpath: this library. */
#include <jni.h>
#include <jvmti.h>

JNIEXPORT jint JNICALL Agent_OnLoad(JavaVM *vm, char *options, void *reserved)
{
  return 0;
}

JNIEXPORT jobject JNICALL Java_pdl_RAISEObjRegistry_GetObject(JNIEnv *env, jobject self, jstring name)
{
  jclass registry = (*env)->FindClass(env, "host/ObjectRegistry");
  jmethodID lookup;

  if (registry == NULL)
    return NULL;
  lookup = (*env)->GetStaticMethodID(env, registry, "lookup",
                                     "(Ljava/lang/String;)Lcom/ms/com/IUnknown;");
  if (lookup == NULL)
    return NULL;
  return (*env)->CallStaticObjectMethod(env, registry, lookup, name);
}
