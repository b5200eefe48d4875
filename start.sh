#!/usr/bin/env bash
# Starts the stand-ins of stubs/ (the manageEcom backend on 8081, GreenMail SMTP on 3025 with
# IMAP on 3143 and its API on 8025), then the program on 8080 with the admin account seeded.
set -euo pipefail
cd "$(dirname "$0")"
jar=target/marketplace_Admin-0.0.1-SNAPSHOT.jar
[ -f "$jar" ] || mvn -B -q -Pstubs package -DskipTests
[ -f target/greenmail-standalone.jar ] || mvn -B -q dependency:copy \
	-Dartifact=com.icegreen:greenmail-standalone:1.6.15 -DoutputDirectory=target -Dmdep.stripVersion=true
trap 'kill $(jobs -p) 2>/dev/null' EXIT
java -Dgreenmail.setup.test.smtp -Dgreenmail.setup.test.imap -Dgreenmail.auth.disabled \
	-Dgreenmail.hostname=127.0.0.1 -Dgreenmail.api.port=8025 -jar target/greenmail-standalone.jar > target/greenmail.log 2>&1 &
java -cp "$jar" -Dloader.main=manageecom.ManageEcomStub org.springframework.boot.loader.PropertiesLauncher \
	8081 stubs/data.json > target/manageecom.log 2>&1 &
java -jar "$jar" --spring.sql.init.data-locations=file:stubs/admin.sql --spring.sql.init.mode=always \
	--spring.jpa.defer-datasource-initialization=true "$@"
