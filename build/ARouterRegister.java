/*
 * Build step for build.xml, doing what ARouter's auto-register Gradle plugin does in an Android build: ARouter finds
 * its route tables by scanning the app's dex files, which a JVM run has none of, so loadRouterMap() in
 * LogisticsCenter is given a register(name) call for each ARouter$$Root$$, $$Providers$$ and $$Interceptors$$ class
 * compiled into the build.
 * Usage: java -cp <asm jars> build/ARouterRegister.java <classes folder>
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;

public class ARouterRegister {
    public static void main(String[] args) throws IOException {
        Path classes = Paths.get(args[0]);
        Path routes = classes.resolve("com/alibaba/android/arouter/routes");
        Path center = classes.resolve("com/alibaba/android/arouter/core/LogisticsCenter.class");
        List<String> tables = new ArrayList<>();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(routes, "ARouter$$*.class")) {
            for (Path file : files) {
                String name = file.getFileName().toString().replace(".class", "");
                if (name.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$\\w+")) {
                    tables.add("com.alibaba.android.arouter.routes." + name);
                }
            }
        }
        Collections.sort(tables);
        ClassNode node = new ClassNode();
        new ClassReader(Files.readAllBytes(center)).accept(node, 0);
        for (MethodNode method : node.methods) {
            if (!method.name.equals("loadRouterMap")) continue;
            for (AbstractInsnNode insn : method.instructions.toArray()) {
                if (insn.getOpcode() != Opcodes.RETURN) continue;
                InsnList calls = new InsnList();
                for (String table : tables) {
                    calls.add(new LdcInsnNode(table));
                    calls.add(new MethodInsnNode(Opcodes.INVOKESTATIC, node.name, "register", "(Ljava/lang/String;)V", false));
                }
                method.instructions.insertBefore(insn, calls);
            }
            method.maxStack = Math.max(method.maxStack, 1);
        }
        ClassWriter writer = new ClassWriter(0);
        node.accept(writer);
        Files.write(center, writer.toByteArray());
        System.out.println("ARouter: " + tables.size() + " route tables registered in LogisticsCenter.loadRouterMap");
    }
}
