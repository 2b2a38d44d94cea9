#!/usr/bin/env bash
# Maven (pom.xml, generate-test-resources) calls this with target/standin. It makes the settings that point the
# host names the app uses at this machine, where the stand-in server (stubs/server) answers: a hosts file for
# the JVM (-Djdk.net.hosts.file) and a self-signed certificate for those names with a trust store holding it.
set -euo pipefail
dir=$1
hosts="cdn.appvendor.example portal.school.example school.example no-portal.example"
mkdir -p "$dir"
echo "127.0.0.1 localhost $hosts" > "$dir/hosts"
[[ -f $dir/truststore.p12 ]] && exit 0
san="ip:127.0.0.1,dns:localhost$(printf ',dns:%s' $hosts)"
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin -ext "SAN=$san" \
  -keystore "$dir/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias standin -keystore "$dir/server.p12" -storepass changeit -file "$dir/standin.cer"
keytool -importcert -noprompt -alias standin -file "$dir/standin.cer" -keystore "$dir/truststore.p12" \
  -storetype PKCS12 -storepass changeit
