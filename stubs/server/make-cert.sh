#!/bin/sh
# Regenerates the stand-in's self-signed certificate: server.p12 (key + cert, for StubServer),
# truststore.p12 (cert only, for -Djavax.net.ssl.trustStore) and cert.pem (for curl --cacert).
# Password of both stores: changeit. Run from anywhere; files land next to this script.
set -e
cd "$(dirname "$0")"
rm -f server.p12 truststore.p12 cert.pem
SAN="ip:127.0.0.1,dns:localhost,dns:ok.ru,dns:m.ok.ru,dns:www.ok.ru,dns:www.facebook.com,dns:facebook.com,dns:m.facebook.com,dns:fdown.net,dns:www.fdown.net,dns:fansubs.tv,dns:www.fansubs.tv,dns:vk.com,dns:m.vk.com,dns:sendvid.com,dns:www.solidfiles.com,dns:solidfiles.com,dns:streamtape.com,dns:fembed.com,dns:www.fembed.com,dns:app.ssp.yahoo.com"
keytool -genkeypair -alias stubserver -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=localhost, O=stubserver" \
  -ext "SAN=$SAN" -ext "EKU=serverAuth" -storetype PKCS12 -keystore server.p12 -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias stubserver -keystore server.p12 -storepass changeit -file cert.pem
keytool -importcert -noprompt -alias stubserver -file cert.pem -storetype PKCS12 -keystore truststore.p12 -storepass changeit
