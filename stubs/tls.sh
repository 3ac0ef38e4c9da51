#!/bin/sh
# Part of the stand-in for the app's backend: makes the TLS key pair that its HTTPS side serves
# (<outdir>/backend.jks, a name for every https host the app's code names) and the trust store
# that the test JVM is given (<outdir>/truststore.jks). Does nothing when both exist.
# Usage: sh stubs/tls.sh <outdir>
set -e
out=${1:-target}
pass=changeit
mkdir -p "$out"
san="dns:www.app-server.example,dns:www.app.example,dns:www.finance-app.example"
san="$san,dns:www.finance.example,dns:www.lender.example,dns:www.lending-app.example"
san="$san,dns:www.lending.example,dns:www.mall.example,dns:www.shop-app.example"
san="$san,dns:www.shop.example,dns:www.wealth.example,dns:www.app-host.example"
san="$san,dns:www.appshop.example,dns:www.host.example,dns:www.p2p-platform.example"
san="$san,dns:www.server.example"
if [ ! -f "$out/backend.jks" ]; then
    rm -f "$out/truststore.jks" "$out/backend.cer"
    keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 9000 \
        -dname "CN=www.app-server.example, O=Backend stand-in" -ext "SAN=$san" \
        -keystore "$out/backend.jks" -storepass "$pass" -keypass "$pass"
fi
if [ ! -f "$out/truststore.jks" ]; then
    keytool -exportcert -alias backend -keystore "$out/backend.jks" -storepass "$pass" \
        -file "$out/backend.cer"
    keytool -importcert -noprompt -alias backend -file "$out/backend.cer" \
        -keystore "$out/truststore.jks" -storepass "$pass"
fi
