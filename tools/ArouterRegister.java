/*
 * Lists the class files in the routes folder of the given classes directory and keeps, in sorted
 * order, those named as ARouter root, provider or interceptor classes. It then passes
 * LogisticsCenter.class through ASM, replacing loadRouterMap's body and copying every other member
 * as read, and writes the result over the same file. The classes directory must be the first
 * argument and must already hold LogisticsCenter.class, or the run throws before anything is
 * written.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Does at build time what ARouter's Gradle register plugin does: writes into
 * LogisticsCenter.loadRouterMap() a register(...) call for each route root, provider group and
 * interceptor group in com/alibaba/android/arouter/routes, so ARouter.init finds the routes
 * without scanning dex files. Usage: java -cp ASM_CLASSPATH tools/ArouterRegister.java CLASSES_DIR
 */
public class ArouterRegister {
    public static void main(String[] args) throws Exception {
        File classes = new File(args[0]);
        File routes = new File(classes, "com/alibaba/android/arouter/routes");
        List<String> names = new ArrayList<>();
        // list() gives null when the routes folder is missing; names then stays empty, and
        // loadRouterMap is still rewritten with only the flag store in it.
        String[] files = routes.list();
        if (files != null) {
            java.util.Arrays.sort(files);
            for (String file : files) {
                String simple = file.replace(".class", "");
                // For example ARouter$$Root$$app.class becomes ARouter$$Root$$app and is kept,
                // while ARouter$$Group$$main and any name with a further $, such as an inner
                // class, fail the match.
                if (simple.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$[A-Za-z0-9_]+")) {
                    names.add("com.alibaba.android.arouter.routes." + simple);
                }
            }
        }
        File center = new File(classes, "com/alibaba/android/arouter/core/LogisticsCenter.class");
        ClassReader reader = new ClassReader(Files.readAllBytes(center.toPath()));
        // COMPUTE_MAXS replaces the zero sizes given to visitMaxs below. Frames are not computed,
        // and the new body has no branches that would need them.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        reader.accept(new ClassVisitor(Opcodes.ASM8, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                // This visitor comes from the writer, so the method keeps its access and
                // descriptor. Returning null below keeps the reader from copying the old body in
                // after the new one.
                MethodVisitor mv = super.visitMethod(access, name, descriptor, signature, exceptions);
                if (!name.equals("loadRouterMap")) {
                    return mv;
                }
                // A fresh body each time, so running this twice gives the same class.
                mv.visitCode();
                mv.visitInsn(Opcodes.ICONST_0);
                mv.visitFieldInsn(Opcodes.PUTSTATIC, "com/alibaba/android/arouter/core/LogisticsCenter", "registerByPlugin", "Z");
                for (String routeClass : names) {
                    mv.visitLdcInsn(routeClass);
                    mv.visitMethodInsn(Opcodes.INVOKESTATIC, "com/alibaba/android/arouter/core/LogisticsCenter", "register", "(Ljava/lang/String;)V", false);
                }
                mv.visitInsn(Opcodes.RETURN);
                mv.visitMaxs(0, 0);
                mv.visitEnd();
                return null;
            }
        }, 0);
        Files.write(center.toPath(), writer.toByteArray());
        System.out.println("ARouter: registered " + names);
    }
}
