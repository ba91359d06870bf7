/*
 * A SecurityManager that filters outgoing connections. For ports 80, 443 and 0, the host must end
 * with a whitelisted suffix, or some frame on the current stack must mention a whitelisted
 * package. Otherwise the attempt is logged and an IOException is thrown. Every other permission
 * check is accepted, and both context overloads delegate to the plain ones.
 */
package dev.torlatix.se4packtweaks.security;

import dev.torlatix.se4packtweaks.SE4PT;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;

import sun.misc.Unsafe;

public class BlockUpdateChecksAndJunk extends SecurityManager {
    /**
     * Entries are matched with endsWith, so "sessionserver.mojang.com" passes through
     * ".mojang.com".
     */
    private static final List<String> whitelist = List.of("modpack-server.example", "api.minecraftservices.com", "api.mojang.com", "minecraft.net", ".mojang.com", "pack-author.example");
    private static final List<String> packageWhitelist = List.of("io.netty", "com.mojang.authlib", "net.minecraft.client.renderer");
    private static final List<Integer> portChecks = List.of(80, 443, 0);

    /**
     * Each stack frame is turned into text and searched for any listed package name. One matching
     * frame anywhere in the caller chain, such as an io.netty class, exempts the whole connection.
     */
    private boolean isPackageExempt() {
        return Arrays.stream(Thread.currentThread().getStackTrace()).anyMatch(item -> {
            String packageStr = item.toString();

            return packageWhitelist.stream().anyMatch(packageStr::contains);
        });
    }

    @Override
    public void checkConnect(String host, int port) {
        // Ports outside the list, such as 25565, are allowed without any host check.
        if(!portChecks.contains(port)) {
            SE4PT.LOGGER.info("[Omnia SE4 Security] Allowing: " + host + (port > 0 ? (":" + port) : "") + " | Request came from allowed port");
            return;
        }

        if (whitelist.stream().noneMatch(host::endsWith)) {
            if(isPackageExempt()) {
                SE4PT.LOGGER.info("[Omnia SE4 Security] Allowing: " + host + (port > 0 ? (":" + port) : "") + " | Request came from exempt package");
                return;
            }

            SE4PT.LOGGER.info("[Omnia SE4 Security] Blocked: " + host + (port > 0 ? (":" + port) : "") + " | You may ignore the error below");
            // checkConnect cannot declare IOException. Unsafe.throwException raises that checked
            // exception unwrapped, so the socket caller sees an ordinary I/O failure.
            getUnsafe().throwException(new IOException("Omnia SE4 Security blocked outgoing connection"));
        }
    }

    /**
     * Reads the singleton reflectively from its private static field and wraps any failure in a
     * RuntimeException.
     */
    private Unsafe getUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);

            return (Unsafe) field.get(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void checkConnect(String host, int port, Object context) {
        this.checkConnect(host, port);
    }

    /**
     * The empty body accepts every permission, so installing the manager restricts only
     * connections.
     */
    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
        this.checkPermission(perm);
    }
}
