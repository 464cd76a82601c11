/*
 * Resolves a host name through the platform resolver and reorders the result so that IPv4
 * addresses come before IPv6 ones. Each Retrofit client in this package installs it as its OkHttp
 * DNS.
 */
package com.gallafen.base.libbase.http;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class Ipv4Dns implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        try {
            List<InetAddress> addresses = new ArrayList<>();
            for (InetAddress address : InetAddress.getAllByName(hostname)) {
                // Inserting at index 0 reverses the IPv4 order: resolver output [v6a, v4a, v4b]
                // becomes [v4a, v6a], then [v4b, v4a, v6a].
                if (address instanceof Inet4Address) {
                    //把ipv4的地址放在最前面
                    addresses.add(0, address);
                } else {
                    addresses.add(address);
                }
            }
            return addresses;
        } catch (NullPointerException e) {
            // A NullPointerException from the lookup is turned into the declared
            // UnknownHostException, with the cause kept, so callers handle a single exception
            // type.
            UnknownHostException unknownHostException = new UnknownHostException("Broken system behavior");
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}
